/*
 * A final zzau subclass with no instance fields, whose dynamicMethod switch on a zzau.zzf ordinal
 * returns a constant 1 for the flag query, treats the flag update as a no-op, and otherwise hands
 * out the default instance, a description built from it by zzau.zza, a new instance, a new
 * builder, or a parser created once. The default instance is made and registered in the static
 * block.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfo extends zzau<zzfo, zzfo.zza> implements zzcf {
    public static final zzfo zza;
    public static volatile zzcn<zzfo> zzb;

    public static final class zza extends zzau.zza<zzfo, zzfo.zza> implements zzcf {
        public zza() {
            super(zzfo.zza);
        }
    }

    static {
        zzfo defaultInstance = new zzfo();
        zza = defaultInstance;
        zzau.zza(zzfo.class, defaultInstance);
    }

    public zzfo() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        // The choice rests on ordinal position, so the order of the zzau.zzf constants decides
        // which case runs.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzfo();
            case 4:
                return new zza();
            case 5:
                return zza;
            case 6:
                zzcn<zzfo> parser = zzb;
                if (parser == null) {
                    synchronized (zzfo.class) {
                        parser = zzb;
                        if (parser == null) {
                            // Built from the default instance zza, so the parser and the builder
                            // share one starting point.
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
