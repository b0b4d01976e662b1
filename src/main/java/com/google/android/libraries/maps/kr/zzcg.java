/*
 * Declares a message-like class with no instance fields. As a result, dynamicMethod always reports
 * a memo byte of 1, treats case 1 as a no-op, and passes an empty array in case 2. Other ordinals
 * give a new instance, a new builder, the shared default zza, or a parser built once under the
 * class lock.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzcg extends zzau<zzcg, zzcg.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzcg zza = new zzcg();
    public static volatile zzcn<zzcg> zzb;

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzcg, zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzcg.zza);
        }
    }

    // Dispatches the operation selected by the method's ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                // Always reports 1, since no field is kept.
                return Byte.valueOf((byte) 1);
            case 1:
                // There is nothing to record, so obj is ignored.
                return null;
            case 2:
                return zza(zza, "", new Object[0]);
            case 3:
                return new zzcg();
            case 4:
                return new zzcg.zza();
            case 5:
                return zza;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                zzcn<zzcg> parser = zzb;
                if (parser == null) {
                    synchronized (zzcg.class) {
                        parser = zzb;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zza);
                            // zzb is volatile, which lets unlocked readers see the finished
                            // parser.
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
        // zza is assigned before this block runs, so the registration receives a non-null
        // instance.
        zzau.zza(zzcg.class, zza);
    }
}
