/*
 * Holds no instance fields at all, only the default instance and a cached parser. dynamicMethod
 * switches on the ordinal of a zzau.zzf value. It gives a fixed 1 for ordinal 0, nothing for
 * ordinal 1, passes an empty array to zzau.zza, makes new objects or builders, returns the
 * default, and creates the parser once on first request.
 */
package com.google.android.libraries.maps.lc;

public final class zzby extends com.google.android.libraries.maps.lv.zzau<zzby, zzby.zza>
        implements com.google.android.libraries.maps.lv.zzcf {
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzby> zzb;
    /**
     * The static field zza and the nested class zza share a name. Java keeps types and variables
     * apart, so each use resolves by its context.
     */
    public static final zzby zza = new zzby();

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzby.class, zza);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array is empty because this type declares no instance fields.
                Object[] objects = new Object[0];
                return com.google.android.libraries.maps.lv.zzau.zza(zza, "", objects);
            case 3:
                return new zzby();
            case 4:
                // Here zzby.zza resolves to the nested builder class, while the plain zza on the
                // line after case 5 resolves to the static default instance.
                return new zzby.zza();
            case 5:
                return zza;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzby> parser = zzb;
                if (parser == null) {
                    synchronized (zzby.class) {
                        parser = zzb;
                        if (parser == null) {
                            // The parser is built only if the cache is still null once the class
                            // lock is held, so all callers get the same one.
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zza);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzby, zzby.zza>
            implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            // The argument is the static default instance field, not the builder class.
            super(zzby.zza);
        }
    }
}
