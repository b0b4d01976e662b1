/*
 * Wraps a list of zzbu objects along with a byte flag. dynamicMethod maps each ordinal of a
 * zzau.zzf value to an action: ordinals 0 and 1 get and set the flag, ordinal 2 passes the default
 * instance and the list's element class to zzau.zza, ordinals 3 to 5 give a new object, a builder
 * or the default, and ordinal 6 gives a parser built once. The static block registers the default
 * instance after it has been created.
 */
package com.google.android.libraries.maps.lc;

public final class zzbw extends com.google.android.libraries.maps.lv.zzau<zzbw, zzbw.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbw> zzd;
    public static final zzbw zzb = new zzbw();
    /**
     * Stays at 2 until an ordinal 1 call writes 0 or 1.
     */
    public byte zzc = 2;
    /**
     * New objects all start with the shared zzcr.zzb value. The cast through raw zzbg lets it
     * stand as a list of zzbu.
     */
    public com.google.android.libraries.maps.lv.zzbg<zzbu> zza = (com.google.android.libraries.maps.lv.zzbg<zzbu>) (com.google.android.libraries.maps.lv.zzbg) com.google.android.libraries.maps.lv.zzcr.zzb;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbw.class, zzb);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return this.zzc;
            case 1:
                // Example: an ordinal 1 call with null stores 0, and a following ordinal 0 call
                // returns 0.
                this.zzc = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                // zzbu is named as the class of the list elements.
                Object[] objects = {"", zzbu.class};
                return com.google.android.libraries.maps.lv.zzau.zza(zzb, "", objects);
            case 3:
                return new zzbw();
            case 4:
                return new zza();
            case 5:
                return zzb;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbw> parser = zzd;
                if (parser == null) {
                    synchronized (zzbw.class) {
                        parser = zzd;
                        if (parser == null) {
                            // The class lock plus a recheck keeps two racing threads from each
                            // creating a parser.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzb);
                            zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals above 6 are unsupported.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbw, zzbw.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbw.zzb);
        }
    }
}
