/*
 * Holds a single list field whose elements are zzbp objects, plus one shared default instance. The
 * zzau base calls dynamicMethod, which chooses a behaviour from the ordinal of the zzau.zzf value
 * it receives. The default instance is created at class load and registered with zzau. Ordinal 5
 * returns it, the builder constructor passes it up, and the parser built lazily under ordinal 6
 * wraps it.
 */
package com.google.android.libraries.maps.lc;

public final class zzbq extends com.google.android.libraries.maps.lv.zzau<zzbq, zzbq.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    /**
     * Parser cache, filled at most once by ordinal 6. It is volatile so that a thread reading a
     * non-null value also sees a fully built parser.
     */
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbq> zzc;
    public static final zzbq zzb = new zzbq();
    /**
     * Starts as the shared zzcr.zzb object. The double cast through the raw zzbg type is what lets
     * that one object be stored under the zzbp element type.
     */
    public com.google.android.libraries.maps.lv.zzbg<zzbp> zza = (com.google.android.libraries.maps.lv.zzbg<zzbp>) (com.google.android.libraries.maps.lv.zzbg) com.google.android.libraries.maps.lv.zzcr.zzb;

    static {
        // Static initializers run in source order, so zzb is already assigned when this runs.
        // Moving this block above that field would register null.
        com.google.android.libraries.maps.lv.zzau.zza(zzbq.class, zzb);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // This type keeps no flag of its own, so ordinal 0 always answers 1 and ordinal 1
                // has nothing to store.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", zzbp.class};
                // Hands zzau.zza the default instance, a string, and an array that names zzbp as a
                // class, then returns the result unchanged.
                return com.google.android.libraries.maps.lv.zzau.zza(zzb, "", objects);
            case 3:
                return new zzbq();
            case 4:
                return new zza();
            case 5:
                return zzb;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbq> parser = zzc;
                if (parser == null) {
                    synchronized (zzbq.class) {
                        parser = zzc;
                        if (parser == null) {
                            // The second read under the class lock stops two threads that both saw
                            // null from each storing a different parser.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzb);
                            zzc = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal above 6 ends here.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbq, zzbq.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbq.zzb);
        }
    }
}
