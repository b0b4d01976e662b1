/*
 * Holds three plain int fields, a zzp field, an int and a long that both start at -1, and a byte
 * flag. It extends zzau.zze, and its builder extends zzau.zzb, rather than the plain zzau and
 * zzau.zza pair that the list holders use. dynamicMethod dispatches on the ordinal of a zzau.zzf
 * value. Ordinals 0 and 1 read and write the flag, ordinals 3 to 5 make an instance, make a
 * builder or return the default, and ordinal 6 builds and caches a parser around the default
 * instance.
 */
package com.google.android.libraries.maps.lc;

public final class zzbr extends com.google.android.libraries.maps.lv.zzau.zze<zzbr, zzbr.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbr> zzi;
    public static final zzbr zzg = new zzbr();
    public int zza;
    public int zze;
    public int zzf;
    /**
     * Starts at 2, a value ordinal 1 never writes, because that case stores 0 for a null argument
     * and 1 otherwise. A 2 here therefore shows that ordinal 1 has not yet run on this object.
     */
    public byte zzh = 2;
    public com.google.android.libraries.maps.lv.zzp zzb = com.google.android.libraries.maps.lv.zzp.zza;
    /**
     * Both this int and the long below start at -1 rather than Java's default of 0.
     */
    public int zzc = -1;
    public long zzd = -1L;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbr.class, zzg);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return this.zzh;
            case 1:
                // Example: calling with a non-null arg0 sets zzh to 1, and a later ordinal 0 call
                // then returns that 1 instead of the starting 2.
                this.zzh = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", ""};
                return com.google.android.libraries.maps.lv.zzau.zza(zzg, "", objects);
            case 3:
                return new zzbr();
            case 4:
                return new zza();
            case 5:
                return zzg;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbr> parser = zzi;
                if (parser == null) {
                    synchronized (zzbr.class) {
                        parser = zzi;
                        if (parser == null) {
                            // Only the thread that still finds the field null while holding the
                            // lock creates the parser. Later callers take the fast path above
                            // without locking.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzg);
                            zzi = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals outside 0 to 6 are rejected.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzbr, zzbr.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbr.zzg);
        }
    }
}
