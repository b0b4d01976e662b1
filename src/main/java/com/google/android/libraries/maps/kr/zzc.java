/*
 * Defines a message type with no fields of its own on the zzau base class. A static block builds
 * one shared default instance and registers it through zzau.zza. dynamicMethod answers by the
 * ordinal of a zzau.zzf constant: it returns a constant flag, new instances of the type or its
 * nested zza, the default instance, or a lazily created parser. That parser is cached in a
 * volatile field under a class lock.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

// Inside the body the simple name zzc denotes the inherited zzau.zzc, so this class is named in full there.
public final class zzc extends zzau<zzc, zzc.zza> implements zzcf {

    static {
        // Executed once during class initialization, so every later read of the default instance
        // by case 5, case 6 or the nested constructor sees this object.
        com.google.android.libraries.maps.kr.zzc defaultInstance = new com.google.android.libraries.maps.kr.zzc();
        zza = defaultInstance;
        zzau.zza(com.google.android.libraries.maps.kr.zzc.class, defaultInstance);
    }

    // Performs the operation selected by the given method constant for this message type.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                // Always answers 1; with no flag field, case 1 has nothing to store and just
                // returns null.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new com.google.android.libraries.maps.kr.zzc();
            case 4:
                return new zza();
            case 5:
                return zza;
            case 6:
                // Reads the volatile zzb once, then re-checks it while holding the class lock, so
                // racing first callers still end up with a single shared parser.
                zzcn parser = zzb;
                if (parser == null) {
                    synchronized (com.google.android.libraries.maps.kr.zzc.class) {
                        parser = zzb;
                        if (parser == null) {
                            parser = new zzau.zzc(zza);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals above 6 throw.
                throw new UnsupportedOperationException();
        }
    }

    public static final com.google.android.libraries.maps.kr.zzc zza;
    public static volatile zzcn<com.google.android.libraries.maps.kr.zzc> zzb;

    /**
     * Returned new by case 4, and seeded with the shared default instance through the superclass
     * constructor.
     */
    public static final class zza
            extends zzau.zza<com.google.android.libraries.maps.kr.zzc, com.google.android.libraries.maps.kr.zzc.zza>
            implements zzcf {

        public zza() {
            super(com.google.android.libraries.maps.kr.zzc.zza);
        }
    }
}
