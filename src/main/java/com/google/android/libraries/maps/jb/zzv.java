/*
 * Defines a message type that declares no instance fields. Its static initializer creates the
 * single default instance and hands it with the class to zzau.zza. dynamicMethod then maps each
 * ordinal to a result: that default, a fresh instance, a builder seeded with it, or one lazily
 * built parser.
 */
package com.google.android.libraries.maps.jb;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzv extends zzau<zzv, zzv.zza> implements zzcf {
    public static final zzv zza;
    /**
     * Marked volatile so the double-checked creation in dynamicMethod publishes a fully built
     * parser to unlocked readers.
     */
    public static volatile zzcn<zzv> zzb;

    public static final class zza extends zzau.zza<zzv, zzv.zza> implements zzcf {
        public zza() {
            super(zzv.zza);
        }
    }

    static {
        zzv instance = new zzv();
        zza = instance;
        zzau.zza(zzv.class, instance);
    }

    // Ordinals: 0/1 initialization state, 2 schema, 3 new message, 4 new builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                // Always 1 because there is no field to validate; ordinal 1 accordingly stores
                // nothing.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzv();
            case 4:
                return new zzv.zza();
            case 5:
                return zza;
            case 6:
                zzcn<zzv> parser = zzb;
                if (parser == null) {
                    synchronized (zzv.class) {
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
