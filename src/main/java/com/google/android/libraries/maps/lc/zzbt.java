/*
 * Holds an int, a zzaz value taken from zzaq.zzb, a second int that starts at -1, and a boolean.
 * dynamicMethod selects its work from the ordinal of a zzau.zzf value. It makes new objects and
 * builders, returns the registered default instance, and creates the parser lazily, at most once.
 * There is no per-object flag here: ordinal 0 returns a fixed 1.
 */
package com.google.android.libraries.maps.lc;

public final class zzbt extends com.google.android.libraries.maps.lv.zzau<zzbt, zzbt.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbt> zzf;
    public static final zzbt zze = new zzbt();
    public int zza;
    public boolean zzd;
    /**
     * Starts as the shared zzaq.zzb object in each new instance, including the default one.
     */
    public com.google.android.libraries.maps.lv.zzaz zzb = com.google.android.libraries.maps.lv.zzaq.zzb;
    /**
     * Starts at -1, while zza is left at Java's default of 0.
     */
    public int zzc = -1;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbt.class, zze);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // With no stored flag, ordinal 0 always returns 1 and ordinal 1 is a no-op that
                // returns null.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", "", ""};
                return com.google.android.libraries.maps.lv.zzau.zza(zze, "", objects);
            case 3:
                return new zzbt();
            case 4:
                return new zza();
            case 5:
                return zze;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbt> parser = zzf;
                if (parser == null) {
                    synchronized (zzbt.class) {
                        parser = zzf;
                        if (parser == null) {
                            // Guarded by the class lock and a second null check, so concurrent
                            // first callers all receive the same parser.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zze);
                            zzf = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other ordinal is unsupported.
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbt, zzbt.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbt.zze);
        }
    }
}
