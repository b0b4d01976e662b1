/*
 * Defines a message type holding a zza, an iz.zzb.zza value and an int, the same field set as
 * zzba's nested zzb. dynamicMethod dispatches the base type's operation selectors. It returns the
 * flag byte, a flag update, field info, new objects, the default instance or a parser shared
 * across threads. Like zzau, it extends the base's zze variant and its builder extends zzb.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzbc extends com.google.android.libraries.maps.lv.zzau.zze<zzbc, zzbc.zza> implements zzcf {
    public static volatile zzcn<zzbc> zzf;
    public static final zzbc zzd = new zzbc();
    public int zza;
    /**
     * The zza type is package-qualified because the simple name zza would resolve to this class's
     * own builder.
     */
    public com.google.android.libraries.maps.mc.zza zzb;
    public com.google.android.libraries.maps.iz.zzb.zza zzc;
    /**
     * The flag starts at 2 and becomes 0 or 1 only when case 1 runs.
     */
    public byte zze = 2;

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zze);
            case 1:
                this.zze = argument == null ? (byte) 0 : 1;
                return null;
            case 2:
                return com.google.android.libraries.maps.lv.zzau.zza(zzd, "", new Object[]{"", "", ""});
            case 3:
                return new zzbc();
            case 4:
                return new zza();
            case 5:
                return zzd;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzbc> parser = zzf;
                if (parser == null) {
                    synchronized (zzbc.class) {
                        parser = zzf;
                        if (parser == null) {
                            // Only the thread that still finds zzf null under the lock creates the
                            // parser and publishes it through the volatile field.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzd);
                            zzf = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbc.class, zzd);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzbc, zzbc.zza> implements zzcf {
        public zza() {
            super(zzbc.zzd);
        }
    }
}
