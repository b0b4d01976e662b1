/*
 * Defines a message type with one zzap field and an int. Its fields match zzaw's, but it has its
 * own default instance, parser and registration. dynamicMethod dispatches the base type's
 * operation selectors to the flag byte, new objects, field info, the default instance or a lazily
 * built parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzbb extends com.google.android.libraries.maps.lv.zzau<zzbb, zzbb.zza> implements zzcf {
    public static volatile zzcn<zzbb> zze;
    public static final zzbb zzc = new zzbb();
    public int zza;
    public zzap zzb;
    /**
     * The flag reads 2 until case 1 has stored either 0 or 1.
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
                // Field info is built from the default instance and a two-entry object array.
                return com.google.android.libraries.maps.lv.zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzbb();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzbb> parser = zze;
                if (parser == null) {
                    synchronized (zzbb.class) {
                        parser = zze;
                        // Rechecking under the lock ensures racing threads end up sharing one
                        // parser.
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
        // Because of textual order, zzc is already built when it is registered here.
        com.google.android.libraries.maps.lv.zzau.zza(zzbb.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbb, zzbb.zza> implements zzcf {
        public zza() {
            super(zzbb.zzc);
        }
    }
}
