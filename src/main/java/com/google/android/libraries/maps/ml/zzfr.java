package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

/**
 * Holds an int, a zzac and a byte in one zzau subtype whose dynamicMethod picks its reply by
 * zzau.zzf ordinal. Ordinals 0 and 1 read and write the byte, 3 and 4 build a new instance or a
 * nested zza_2, and 5 and 6 give the shared default and its cached zzau.zzc.
 */
public final class zzfr {

    public static final class zza extends zzau<zzfr.zza, zzfr.zza.zza_2> implements zzcf {
        public static volatile zzcn<zzfr.zza> zze;
        public static final zzfr.zza zzc = new zzfr.zza();
        public int zza_6;
        public zzac zzb;

        /**
         * Kept per instance, not shared: ordinal 0 on the default instance gives 2 unless ordinal
         * 1 was called on that same object.
         */
        public byte zzd = (byte) 2;

        public static final class zza_2 extends zzau.zza<zzfr.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzfr.zza.zzc);
            }
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.zzd);
                case 1:
                    // For example, arg0 = "x" leaves 1 and arg0 = null leaves 0; no other value is
                    // ever stored.
                    this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                    return null;
                case 2:
                    Object[] objects = new Object[]{"", ""};
                    return zza(zzc, "", objects);
                case 3:
                    return new zzfr.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzc;
                case 6:
                    zzcn parser = zze;
                    if (parser == null) {
                        synchronized (zzfr.zza.class) {
                            parser = zze;
                            if (parser == null) {
                                parser = new zzau.zzc(zzc);
                                // Stored only after construction, and the volatile write lets
                                // later unlocked reads see the finished value.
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
            zzau.zza(zzfr.zza.class, zzc);
        }
    }
}
