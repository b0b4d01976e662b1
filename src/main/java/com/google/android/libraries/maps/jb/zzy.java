/*
 * Defines a message type without instance fields. The static initializer makes its one default
 * instance and gives it, with the class, to zzau.zza. dynamicMethod returns per ordinal that
 * default, a new instance, a builder starting from it, or a parser built on first use and shared
 * afterward.
 */
package com.google.android.libraries.maps.jb;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzy extends zzau<zzy, zzy.zza> implements zzcf {
    public static final zzy zza;
    /**
     * Volatile, so the unlocked first read in dynamicMethod sees a parser stored by another
     * thread.
     */
    public static volatile zzcn<zzy> zzb;

    public static final class zza extends zzau.zza<zzy, zzy.zza> implements zzcf {
        public zza() {
            super(zzy.zza);
        }
    }

    static {
        zzy instance = new zzy();
        zza = instance;
        zzau.zza(zzy.class, instance);
    }

    // Ordinals: 0/1 initialization state, 2 schema, 3 new message, 4 new builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                // Always 1, since there are no fields to check; ordinal 1 ignores its argument for
                // the same reason.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzy();
            case 4:
                return new zzy.zza();
            case 5:
                return zza;
            case 6:
                zzcn<zzy> parser = zzb;
                if (parser == null) {
                    synchronized (zzy.class) {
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
