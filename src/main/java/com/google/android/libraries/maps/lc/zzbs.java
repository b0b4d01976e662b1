/*
 * Wraps a list of zzbr objects together with a byte flag. dynamicMethod reads the ordinal of its
 * zzau.zzf argument. Ordinal 0 returns the flag, ordinal 1 overwrites it, ordinals 3 to 5 produce
 * a fresh object, a builder or the shared default, and ordinal 6 returns a parser that is created
 * once and cached. The default instance is built first and then registered with zzau by the static
 * block.
 */
package com.google.android.libraries.maps.lc;

public final class zzbs extends com.google.android.libraries.maps.lv.zzau<zzbs, zzbs.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbs> zzd;
    public static final zzbs zzb = new zzbs();
    /**
     * Holds 2 until ordinal 1 runs. After that it is 0 or 1, depending on whether that call's
     * argument was null.
     */
    public byte zzc = 2;
    /**
     * Every new object starts with the same zzcr.zzb value. The raw-type cast is needed to store
     * it as a list of zzbr.
     */
    public com.google.android.libraries.maps.lv.zzbg<zzbr> zza = (com.google.android.libraries.maps.lv.zzbg<zzbr>) (com.google.android.libraries.maps.lv.zzbg) com.google.android.libraries.maps.lv.zzcr.zzb;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbs.class, zzb);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return this.zzc;
            case 1:
                // A null arg0 gives 0 and anything else gives 1. Example: an ordinal 1 call with
                // null, followed by ordinal 0, returns 0.
                this.zzc = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                // The array names zzbr, the element class of the list field zza, and is passed to
                // zzau.zza along with the default instance.
                Object[] objects = {"", zzbr.class};
                return com.google.android.libraries.maps.lv.zzau.zza(zzb, "", objects);
            case 3:
                return new zzbs();
            case 4:
                return new zza();
            case 5:
                return zzb;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbs> parser = zzd;
                if (parser == null) {
                    synchronized (zzbs.class) {
                        parser = zzd;
                        if (parser == null) {
                            // Re-reading zzd under the lock keeps the parser unique when two
                            // threads race past the first null check.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzb);
                            zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals above 6 throw.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbs, zzbs.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbs.zzb);
        }
    }
}
