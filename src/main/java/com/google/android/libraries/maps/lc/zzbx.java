/*
 * Holds an int, a long and a zzi reference. dynamicMethod switches on the ordinal of a zzau.zzf
 * value to return a fixed 1, do nothing, call zzau.zza with the default instance, create objects
 * or builders, return the default, or return a parser built at most once. The default instance is
 * created before the static block registers it with zzau.
 */
package com.google.android.libraries.maps.lc;

public final class zzbx extends com.google.android.libraries.maps.lv.zzau<zzbx, zzbx.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbx> zze;
    public static final zzbx zzd = new zzbx();
    public int zza;
    public long zzb;
    /**
     * Left null until something assigns it, because no initializer is given.
     */
    public zzi zzc;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbx.class, zzd);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // With no stored flag, this ordinal always yields 1.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return com.google.android.libraries.maps.lv.zzau.zza(zzd, "", objects);
            case 3:
                return new zzbx();
            case 4:
                return new zza();
            case 5:
                return zzd;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbx> parser = zze;
                if (parser == null) {
                    synchronized (zzbx.class) {
                        parser = zze;
                        if (parser == null) {
                            // The recheck under the lock guarantees a single parser even if
                            // several threads arrive while the field is still null.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzd);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals beyond 6 are rejected.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbx, zzbx.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbx.zzd);
        }
    }
}
