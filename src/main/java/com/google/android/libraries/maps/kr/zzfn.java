/*
 * A final zzau subclass with no instance fields of its own, driven by a dynamicMethod switch on a
 * zzau.zzf ordinal. The flag query always answers 1 and the flag update does nothing. Other cases
 * pass the default instance with an empty array to zzau.zza, create a new instance or builder, or
 * return the default instance or a parser made on first request.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfn extends zzau<zzfn, zzfn.zza> implements zzcf {
    public static final zzfn zza;
    public static volatile zzcn<zzfn> zzb;

    public static final class zza extends zzau.zza<zzfn, zzfn.zza> implements zzcf {
        public zza() {
            super(zzfn.zza);
        }
    }

    static {
        zzfn defaultInstance = new zzfn();
        zza = defaultInstance;
        zzau.zza(zzfn.class, defaultInstance);
    }

    public zzfn() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                // No flag field exists here, so this answer is fixed at 1 and case 1 has nothing
                // to record.
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzfn();
            case 4:
                return new zza();
            case 5:
                return zza;
            case 6:
                zzcn<zzfn> parser = zzb;
                if (parser == null) {
                    synchronized (zzfn.class) {
                        parser = zzb;
                        if (parser == null) {
                            // The second null check, made while holding the class lock, keeps two
                            // racing callers from each storing their own parser.
                            parser = new zzau.zzc<>(zza);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
