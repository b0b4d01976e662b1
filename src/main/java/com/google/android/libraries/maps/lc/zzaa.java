/*
 * Defines a message type with no fields of its own: its field description uses an empty array, and
 * it keeps no initialization flag. The default instance made at class load backs each builder, and
 * dynamicMethod answers the seven operation ordinals from it.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzaa extends zzau<zzaa, zzaa.zza> implements zzcf {
    public static final zzaa zza;
    public static volatile zzcn<zzaa> zzb;

    public static final class zza extends zzau.zza<zzaa, zzaa.zza> implements zzcf {
        public zza() {
            super(zzaa.zza);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // With no stored flag, ordinal 0 always answers 1 and ordinal 1 ignores its
                // arguments.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzaa();
            case 4:
                return new zzaa.zza();
            case 5:
                return zza;
            case 6:
                // The parser is made lazily under the class lock and then reused, so every caller
                // of case 6 gets the same object.
                zzcn<zzaa> parser = zzb;
                if (parser == null) {
                    synchronized (zzaa.class) {
                        parser = zzb;
                        if (parser == null) {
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

    static {
        // Runs once at class load; the builder constructor reads zza, so builders depend on this
        // having run.
        zzaa instance = new zzaa();
        zza = instance;
        zzau.zza(zzaa.class, instance);
    }
}
