/*
 * Defines one zzau subtype with an int, a zzam, a zzac and a status byte named zze. Its default
 * instance is kept in zzd and its cached zzau.zzc in zzf. dynamicMethod maps each zzau.zzf ordinal
 * from 0 to 6 onto these and throws for any other ordinal.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.li.zzam;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzft {

    public static final class zza extends zzau<zzft.zza, zzft.zza.zza_2> implements zzcf {
        public static volatile zzcn<zzft.zza> zzf;
        public static final zzft.zza zzd = new zzft.zza();
        public int zza_6;
        public zzam zzb;
        public zzac zzc;

        /**
         * Starts at 2; ordinal 1 sets 0 when arg0 is null and 1 otherwise, and ordinal 0 returns
         * the current value.
         */
        public byte zze = (byte) 2;

        public static final class zza_2 extends zzau.zza<zzft.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzft.zza.zzd);
            }
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.zze);
                case 1:
                    this.zze = arg0 == null ? (byte) 0 : (byte) 1;
                    return null;
                case 2:
                    // Three entries, where this package's types with two data fields pass two;
                    // this type declares three data fields.
                    Object[] objects = new Object[]{"", "", ""};
                    return zza(zzd, "", objects);
                case 3:
                    return new zzft.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzd;
                case 6:
                    // Reads the volatile zzf once and takes the lock only while it is null.
                    zzcn parser = zzf;
                    if (parser == null) {
                        synchronized (zzft.zza.class) {
                            parser = zzf;
                            if (parser == null) {
                                parser = new zzau.zzc(zzd);
                                zzf = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            zzau.zza(zzft.zza.class, zzd);
        }
    }
}
