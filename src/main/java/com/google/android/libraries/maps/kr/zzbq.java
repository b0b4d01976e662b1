/*
 * Defines a message type with no fields of its own on top of the zzau base class. A static block
 * builds one shared default instance and registers it with zzau.zza. dynamicMethod answers the
 * base class's requests by the ordinal of a zzau.zzf constant: it returns a constant flag, new
 * objects, that default instance, or a parser that is built lazily and cached.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzbq extends zzau<zzbq, zzbq.zza> implements zzcf {

    static {
        // Runs once, when the class is initialized, so the default instance exists before case 5,
        // case 6 or the nested zza constructor reads it.
        zzbq defaultInstance = new zzbq();
        zza = defaultInstance;
        zzau.zza(zzbq.class, defaultInstance);
    }

    // Performs the operation selected by the given method constant for this message type.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                // Always answers 1, and case 1 stores nothing, because this type has no flag field
                // to track.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzbq();
            case 4:
                return new zza();
            case 5:
                return zza;
            case 6:
                // Reads the volatile field once into a local, then re-reads it under the class
                // lock and assigns only if it is still null, so concurrent first calls all get the
                // same parser.
                zzcn parser = zzb;
                if (parser == null) {
                    synchronized (zzbq.class) {
                        parser = zzb;
                        if (parser == null) {
                            parser = new zzau.zzc(zza);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal above 6 is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public static final zzbq zza;
    public static volatile zzcn<zzbq> zzb;

    /**
     * Case 4 returns a fresh instance of this type, and its constructor seeds the zzau.zza
     * superclass with the shared default instance.
     */
    public static final class zza extends zzau.zza<zzbq, zzbq.zza> implements zzcf {

        public zza() {
            super(zzbq.zza);
        }
    }
}
