/*
 * Holds two ints, zza and zzc_3, and a zzad reference. dynamicMethod dispatches on the ordinal of
 * its zzau.zzf argument. Ordinal 0 returns a fixed 1 and ordinal 1 does nothing. The other cases
 * call zzau.zza with the default instance, make new objects or builders, return the default, or
 * create and cache one parser.
 */
package com.google.android.libraries.maps.lc;

public final class zzc extends com.google.android.libraries.maps.lv.zzau<zzc, zzc.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzc> zze;
    public static final zzc zzd = new zzc();
    public int zza;
    /**
     * Starts as null because nothing assigns it at declaration.
     */
    public zzad zzb;
    public int zzc_3;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzc.class, zzd);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // No stored flag exists here, so this ordinal is constant.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return com.google.android.libraries.maps.lv.zzau.zza(zzd, "", objects);
            case 3:
                return new zzc();
            case 4:
                return new zza();
            case 5:
                return zzd;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzc> parser = zze;
                if (parser == null) {
                    synchronized (zzc.class) {
                        parser = zze;
                        if (parser == null) {
                            // Inside class zzc, the simple name zzc means this class itself, so
                            // the parser type must be written fully qualified. The lock and
                            // recheck keep that parser unique.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzd);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals above 6 throw.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzc, zzc.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzc.zzd);
        }
    }
}
