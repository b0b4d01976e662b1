/*
 * Holds a record whose only field is a list of strings. It is registered with zzau through the
 * default instance zzb and driven by dynamicMethod like the other types here. Builders start from
 * zzb, and the parser is created on first request and then cached in zzc.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzj extends zzau<zzj, zzj.zza> implements zzcf {
    public static volatile zzcn<zzj> zzc;
    public static final zzj zzb = new zzj();
    /**
     * Begins as the shared zzcr.zzb instance cast to zzbg<String>; the cast is unchecked because
     * the element type is erased.
     */
    public zzbg<String> zza = (zzbg<String>) (zzbg) zzcr.zzb;

    static {
        zzau.zza(zzj.class, zzb);
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg, Object extraArg) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    Object[] objects = {""};
                    return zzau.zza(zzb, "", objects);
                }
            case 3:
                return new zzj();
            case 4:
                return new zzj.zza();
            case 5:
                return zzb;
            case 6:
                {
                    // Lazily create the shared parser.
                    zzcn parser = zzc;
                    if (parser == null) {
                        synchronized (zzj.class) {
                            parser = zzc;
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzb);
                                zzc = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Builder seeded with zzb; no setters are declared here.
     */
    public static final class zza extends zzau.zza<zzj, zzj.zza> implements zzcf {
        public zza() {
            super(zzj.zzb);
        }
    }
}
