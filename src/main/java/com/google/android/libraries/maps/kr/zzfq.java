/*
 * Holds a final zzau subclass with no instance state, answering every request through a
 * dynamicMethod switch on a zzau.zzf ordinal. The flag query is fixed at 1 and the flag update is
 * ignored. The other cases give zzau.zza's result for the default instance and an empty array, a
 * new instance or builder, the default instance, or one parser created on first use.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfq extends zzau<zzfq, zzfq.zza> implements zzcf {
    public static final zzfq zza;
    public static volatile zzcn<zzfq> zzb;

    public static final class zza extends zzau.zza<zzfq, zzfq.zza> implements zzcf {
        public zza() {
            super(zzfq.zza);
        }
    }

    static {
        zzfq defaultInstance = new zzfq();
        zza = defaultInstance;
        zzau.zza(zzfq.class, defaultInstance);
    }

    public zzfq() {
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
                return new zzfq();
            case 4:
                return new zza();
            case 5:
                return zza;
            case 6:
                // Copying the volatile field into a local means the common path, where the parser
                // already exists, costs one volatile read.
                zzcn<zzfq> parser = zzb;
                if (parser == null) {
                    synchronized (zzfq.class) {
                        parser = zzb;
                        if (parser == null) {
                            // Checked again inside the lock so only the first caller to get there
                            // creates the parser.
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
