/*
 * Carries ten instance fields. These include references to zzbx, zzal and zzbv, two
 * com.google.android.libraries.maps.li.zzf values, a long, two ints, a boolean, and the byte flag
 * zzl. Like zzbr, it extends zzau.zze, and its builder extends zzau.zzb. dynamicMethod keys off
 * the ordinal of a zzau.zzf argument: it reads or sets zzl, creates instances or builders, returns
 * the default, and hands out one parser that is built lazily around the default instance.
 */
package com.google.android.libraries.maps.lc;

public final class zzbu extends com.google.android.libraries.maps.lv.zzau.zze<zzbu, zzbu.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbu> zzm;
    public static final zzbu zzk = new zzbu();
    public int zza;
    /**
     * The reference fields here start as null because nothing assigns them at declaration.
     */
    public zzbx zzb;
    public zzal zzc;
    public zzbv zzd;
    public long zze;
    public com.google.android.libraries.maps.li.zzf zzf;
    public com.google.android.libraries.maps.li.zzf zzg;
    public int zzh;
    public int zzi;
    public boolean zzj;
    /**
     * 2 means ordinal 1 has not yet been called on this object. That call replaces it with 0 or 1.
     */
    public byte zzl = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbu.class, zzk);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return this.zzl;
            case 1:
                // Example: calling with a non-null arg0 stores 1, and ordinal 0 then returns 1 for
                // this object.
                this.zzl = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", "", ""};
                return com.google.android.libraries.maps.lv.zzau.zza(zzk, "", objects);
            case 3:
                return new zzbu();
            case 4:
                return new zza();
            case 5:
                return zzk;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbu> parser = zzm;
                if (parser == null) {
                    synchronized (zzbu.class) {
                        parser = zzm;
                        if (parser == null) {
                            // The parser is created only when zzm is still null under the lock, so
                            // exactly one instance is ever published to the volatile field.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzk);
                            zzm = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals past 6 are not handled.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzbu, zzbu.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbu.zzk);
        }
    }
}
