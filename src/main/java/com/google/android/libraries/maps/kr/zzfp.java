/*
 * A final zzau subclass without instance fields; dynamicMethod maps each zzau.zzf ordinal to one
 * fixed action. The flag query returns 1, the flag update returns null without storing anything,
 * and the remaining cases yield zzau.zza's result for the default instance and an empty array, a
 * new zzfp, a new builder, the default instance, or a lazily created parser.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfp extends zzau<zzfp, zzfp.zza> implements zzcf {
    public static final zzfp zza;
    public static volatile zzcn<zzfp> zzb;

    public static final class zza extends zzau.zza<zzfp, zzfp.zza> implements zzcf {
        public zza() {
            super(zzfp.zza);
        }
    }

    static {
        // The default instance exists and is registered before the nested builder's constructor
        // can read zzfp.zza.
        zzfp defaultInstance = new zzfp();
        zza = defaultInstance;
        zzau.zza(zzfp.class, defaultInstance);
    }

    public zzfp() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzfp();
            case 4:
                return new zza();
            case 5:
                return zza;
            case 6:
                zzcn<zzfp> parser = zzb;
                if (parser == null) {
                    synchronized (zzfp.class) {
                        parser = zzb;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zza);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals above 6 have no case here and end in UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }
}
