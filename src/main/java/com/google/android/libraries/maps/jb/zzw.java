/*
 * Defines a message type with no instance fields, backed by one default instance that the static
 * initializer creates and passes with the class to zzau.zza. dynamicMethod serves each ordinal
 * from it: returning it, a new instance, a new builder over it, or a parser made on first request
 * and reused after.
 */
package com.google.android.libraries.maps.jb;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzw extends zzau<zzw, zzw.zza> implements zzcf {
    public static final zzw zza;
    /**
     * Volatile so threads that skip the lock still see the parser once another thread has stored
     * it.
     */
    public static volatile zzcn<zzw> zzb;

    public static final class zza extends zzau.zza<zzw, zzw.zza> implements zzcf {
        public zza() {
            super(zzw.zza);
        }
    }

    static {
        zzw instance = new zzw();
        zza = instance;
        zzau.zza(zzw.class, instance);
    }

    // Ordinals: 0/1 initialization state, 2 schema, 3 new message, 4 new builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                // Nothing can be missing in a fieldless message, so this reports 1
                // unconditionally, and ordinal 1 does no work.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzw();
            case 4:
                return new zzw.zza();
            case 5:
                return zza;
            case 6:
                zzcn<zzw> parser = zzb;
                if (parser == null) {
                    synchronized (zzw.class) {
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
}
