/*
 * Holds an int, a zzw reference and a byte flag. dynamicMethod chooses among its cases by the
 * ordinal of a zzau.zzf argument. Ordinal 0 reports the flag and ordinal 1 sets it. Ordinals 3 to
 * 5 create an object, create a builder or return the default. Ordinal 6 returns a parser created
 * once under a class lock. The default instance is built before the static block registers it.
 */
package com.google.android.libraries.maps.lc;

public final class zzbz extends com.google.android.libraries.maps.lv.zzau<zzbz, zzbz.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbz> zze;
    public static final zzbz zzc = new zzbz();
    public int zza;
    /**
     * Starts as null because no initializer is given.
     */
    public zzw zzb;
    /**
     * Starts at 2, a value ordinal 1 never writes.
     */
    public byte zzd = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbz.class, zzc);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return this.zzd;
            case 1:
                // Example: a non-null arg0 stores 1 and a null arg0 stores 0. Either way, ordinal
                // 0 stops returning 2 afterwards.
                this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = {"", ""};
                return com.google.android.libraries.maps.lv.zzau.zza(zzc, "", objects);
            case 3:
                return new zzbz();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbz> parser = zze;
                if (parser == null) {
                    synchronized (zzbz.class) {
                        parser = zze;
                        if (parser == null) {
                            // Rechecking zze under the lock keeps racing first callers from each
                            // creating a parser.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals above 6 are unsupported.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbz, zzbz.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbz.zzc);
        }
    }
}
