/*
 * Defines two types, zzb and zza, that extend zzau and have no instance fields; each answers
 * zzau's requests through dynamicMethod, switching on a zzau.zzf ordinal. Neither keeps
 * per-instance state, so ordinal 0 reports a constant 1 and ordinal 1 has nothing to record. A
 * default instance made at class initialization is passed to the nested class's superclass
 * constructor, returned for ordinal 5, handed to zzau.zza in the static block, and wrapped once in
 * a cached zzau.zzc for ordinal 6.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

/**
 * Defines one zzau subtype with no instance fields whose dynamicMethod replies by zzau.zzf
 * ordinal. Ordinal 0 gives a constant 1, ordinal 1 does nothing, ordinals 3 and 4 give new
 * objects, ordinal 5 gives the default instance and ordinal 6 gives a zzau.zzc built once. Any
 * other ordinal throws.
 */
public final class zzfp {

    public static final class zza extends zzau<zzfp.zza, zzfp.zza.zza_2> implements zzcf {
        public static volatile zzcn<zzfp.zza> zzb;
        public static final zzfp.zza zza_6 = new zzfp.zza();

        public static final class zza_2 extends zzau.zza<zzfp.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzfp.zza.zza_6);
            }
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[0];
                    return zza(zza_6, "", objects);
                case 3:
                    return new zzfp.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zza_6;
                case 6:
                    // Reads without locking first; the lock is taken only while zzb is still null,
                    // and the second check inside it keeps a single zzau.zzc.
                    zzcn parser = zzb;
                    if (parser == null) {
                        synchronized (zzfp.zza.class) {
                            parser = zzb;
                            if (parser == null) {
                                parser = new zzau.zzc(zza_6);
                                zzb = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    // Reached by any ordinal above 6, since each case from 0 to 6 returns.
                    throw new UnsupportedOperationException();
            }
        }

        static {
            zzau.zza(zzfp.zza.class, zza_6);
        }
    }
}
