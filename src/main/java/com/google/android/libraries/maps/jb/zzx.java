/*
 * Defines a message type with an int and a zzj field. Its shared default instance is built in the
 * static initializer and passed to zzau.zza. That instance backs the builder, the cached parser
 * and the ordinal 5 result, and dynamicMethod dispatches each request by ordinal.
 */
package com.google.android.libraries.maps.jb;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzx extends zzau<zzx, zzx.zza> implements zzcf {
    public static final zzx zzc;
    public static volatile zzcn<zzx> zzd;
    public int zza;
    public zzj zzb;

    public static final class zza extends zzau.zza<zzx, zzx.zza> implements zzcf {
        public zza() {
            super(zzx.zzc);
        }
    }

    static {
        zzx instance = new zzx();
        zzc = instance;
        zzau.zza(zzx.class, instance);
    }

    // Ordinals: 0/1 initialization state, 2 schema, 3 new message, 4 new builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                // No initialization byte is kept here: ordinal 0 always reports 1 and ordinal 1
                // stores nothing.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", ""};
                return zzau.zza(zzc, "", objects);
            case 3:
                return new zzx();
            case 4:
                return new zzx.zza();
            case 5:
                return zzc;
            case 6:
                // Read the volatile field once, then recheck it under the class lock so that only
                // one parser is created and published.
                zzcn<zzx> parser = zzd;
                if (parser == null) {
                    synchronized (zzx.class) {
                        parser = zzd;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            zzd = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
