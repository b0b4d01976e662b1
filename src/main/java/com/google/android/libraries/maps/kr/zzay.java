/*
 * Declares a message type with two ints, an Object-typed field, a reference field and a cached
 * initialization byte, and answers its per-type operations from one switch over the operation
 * ordinal. The static default instance zze is shared: it is returned for case 5, given to each
 * builder, and used to build the single parser stored in zzg.
 */
package com.google.android.libraries.maps.kr;

public final class zzay extends com.google.android.libraries.maps.lv.zzau<zzay, com.google.android.libraries.maps.kr.zzay.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzay zze = new zzay();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzay> zzg = null;
    public int zza;
    public int zzb;
    public Object zzc;
    public com.google.android.libraries.maps.li.zzac zzd;
    /**
     * Holds 2 until case 1 writes 0 or 1; case 0 returns whichever is current.
     */
    public byte zzf = 2;

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object firstArg, Object secondArg) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzf);
            case 1:
                // A non-null argument marks the message as initialized.
                this.zzf = firstArg == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return com.google.android.libraries.maps.lv.zzau.zza(zze, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzay();
            case 4:
                return new zzay.zza();
            case 5:
                return zze;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzay> parser = zzg;
                if (parser == null) {
                    synchronized (zzay.class) {
                        // The second read inside the lock is what stops a racing thread from
                        // replacing a parser another thread already published.
                        parser = zzg;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zze);
                            zzg = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals beyond 6 have no handling here and fail loudly.
                throw new UnsupportedOperationException();
        }
    }

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzay.class, zze);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzay, zzay.zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzay.zze);
        }
    }
}
