/*
 * Holds three zzbc fields, all of which start as the same zzaw.zzb object. dynamicMethod
 * dispatches on the ordinal of its zzau.zzf argument to build instances and builders, return the
 * default, or lazily create and cache a parser. No per-object flag is kept, so ordinal 0 returns a
 * fixed 1. The default instance is built through the constructor below and registered in the
 * static block.
 */
package com.google.android.libraries.maps.lc;

public final class zzbv extends com.google.android.libraries.maps.lv.zzau<zzbv, zzbv.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbv> zze;
    public static final zzbv zzd = new zzbv();
    /**
     * Each of the three fields is assigned only by the constructor below.
     */
    public com.google.android.libraries.maps.lv.zzbc zza;
    public com.google.android.libraries.maps.lv.zzbc zzb;
    public com.google.android.libraries.maps.lv.zzbc zzc;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbv.class, zzd);
    }

    /**
     * Runs for the static default instance and for each object made by ordinal 3, so every one of
     * them starts sharing a single zzaw.zzb object across all three fields.
     */
    public zzbv() {
        com.google.android.libraries.maps.lv.zzaw emptyList = com.google.android.libraries.maps.lv.zzaw.zzb;
        this.zza = emptyList;
        this.zzb = emptyList;
        this.zzc = emptyList;
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Ordinal 0 is constant here and ordinal 1 changes nothing.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                // Passes the default instance, a string and a three-element array to zzau.zza.
                return com.google.android.libraries.maps.lv.zzau.zza(zzd, "", objects);
            case 3:
                return new zzbv();
            case 4:
                return new zza();
            case 5:
                return zzd;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbv> parser = zze;
                if (parser == null) {
                    synchronized (zzbv.class) {
                        parser = zze;
                        if (parser == null) {
                            // The second null check inside the synchronized block prevents a
                            // duplicate parser when threads race.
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

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbv, zzbv.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbv.zzd);
        }
    }
}
