/*
 * Defines a message-like class with an int and a zzac field, both left untouched by its own code.
 * dynamicMethod switches on the ordinal to give a memo byte, a new instance or builder, the shared
 * zzc, or a parser that is created at most once and stored in the volatile zze. The static block
 * registers zzc for the class.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzce extends zzau<zzce, zzce.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzce zzc = new zzce();
    public static volatile zzcn<zzce> zze;
    public int zza;
    public zzac zzb;
    /**
     * Initialised to 2 and changed only by case 1, to 0 or 1.
     */
    public byte zzd = 2;

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzce, zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzce.zzc);
        }
    }

    // Dispatches the operation selected by the method's ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                // A non-null obj stores 1, so that case 0 then returns 1 rather than the initial
                // 2.
                this.zzd = obj == null ? (byte) 0 : 1;
                return null;
            case 2:
                return zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzce();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                zzcn<zzce> parser = zze;
                if (parser == null) {
                    synchronized (zzce.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            // Inside the lock, the second null check stops two racing threads from
                            // both creating a parser.
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs after zzc's initializer, so the instance handed over is never null.
        zzau.zza(zzce.class, zzc);
    }
}
