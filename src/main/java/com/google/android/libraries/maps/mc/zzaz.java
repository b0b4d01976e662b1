/*
 * Defines a message type whose only reference field has the type zzfm.zza from the machinelearning
 * package, alongside an int. dynamicMethod serves the base type's operation selectors. It returns
 * the flag byte, new objects, the default instance, field info or a lazily created parser that is
 * shared across threads.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.machinelearning.zzfm;

public final class zzaz extends com.google.android.libraries.maps.lv.zzau<zzaz, zzaz.zza> implements zzcf {
    public static volatile zzcn<zzaz> zze;
    public static final zzaz zzc = new zzaz();
    public int zza;
    public zzfm.zza zzb;
    /**
     * The flag is 2 until case 1 replaces it with 0 for a null argument or 1 for a non-null one.
     */
    public byte zzd = 2;

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                this.zzd = argument == null ? (byte) 0 : 1;
                return null;
            case 2:
                // Field info comes from the default instance plus a two-entry object array.
                return com.google.android.libraries.maps.lv.zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzaz();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzaz> parser = zze;
                if (parser == null) {
                    synchronized (zzaz.class) {
                        parser = zze;
                        // Checking again while holding the lock means only the first thread to get
                        // here constructs the parser.
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzaz.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzaz, zzaz.zza> implements zzcf {
        public zza() {
            // Every builder starts from the shared default instance zzc.
            super(zzaz.zzc);
        }
    }
}
