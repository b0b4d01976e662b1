/*
 * Defines two zzau subtypes: zzb holds an int and a zzaj, zza holds an int and a zzai, and each
 * has a status byte. Each dynamicMethod answers by zzau.zzf ordinal, with ordinal 1 writing the
 * byte and ordinal 0 reading it. The class-wide default instance is used by the nested class's
 * constructor, by ordinal 5, by the zzau.zzc cached for ordinal 6 and by the static call to
 * zzau.zza.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.li.zzai;
import com.google.android.libraries.maps.li.zzaj;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfs {

    public static final class zzb extends zzau<zzfs.zzb, zzfs.zzb.zza> implements zzcf {
        public static volatile zzcn<zzfs.zzb> zze;
        public static final zzfs.zzb zzc = new zzfs.zzb();
        public zzaj zzb_5;
        public int zza;

        /**
         * Every new instance, the default included, starts at 2; only ordinal 1 changes it, to 0
         * or 1.
         */
        public byte zzd = (byte) 2;

        public static final class zza extends zzau.zza<zzfs.zzb, zzfs.zzb.zza> implements zzcf {
            public zza() {
                super(zzfs.zzb.zzc);
            }
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.zzd);
                case 1:
                    // Trace: on a fresh object ordinal 0 returns 2; ordinal 1 with a non-null arg0
                    // then sets 1, so a later ordinal 0 returns 1.
                    this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                    return null;
                case 2:
                    // Two entries, as in zza below, which also declares two data fields besides
                    // the byte.
                    Object[] objects = new Object[]{"", ""};
                    return zza(zzc, "", objects);
                case 3:
                    return new zzfs.zzb();
                case 4:
                    return new zzfs.zzb.zza();
                case 5:
                    return zzc;
                case 6:
                    // Callers arriving together on the first call queue on the zzfs.zzb.class
                    // lock, and the second check lets only one of them build the zzau.zzc; later
                    // calls return the volatile field without locking.
                    zzcn parser = zze;
                    if (parser == null) {
                        synchronized (zzfs.zzb.class) {
                            parser = zze;
                            if (parser == null) {
                                parser = new zzau.zzc(zzc);
                                zze = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    // Any ordinal outside 0 to 6 ends here.
                    throw new UnsupportedOperationException();
            }
        }

        static {
            zzau.zza(zzfs.zzb.class, zzc);
        }
    }

    public static final class zza extends zzau<zzfs.zza, zzfs.zza.zza_2> implements zzcf {
        public static volatile zzcn<zzfs.zza> zze;
        public static final zzfs.zza zzc = new zzfs.zza();
        public int zza_6;
        public zzai zzb;

        /**
         * Separate from zzb's byte; each object of each type keeps its own.
         */
        public byte zzd = (byte) 2;

        public static final class zza_2 extends zzau.zza<zzfs.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzfs.zza.zzc);
            }
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.zzd);
                case 1:
                    this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                    return null;
                case 2:
                    Object[] objects = new Object[]{"", ""};
                    return zza(zzc, "", objects);
                case 3:
                    return new zzfs.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzc;
                case 6:
                    zzcn parser = zze;
                    if (parser == null) {
                        // The monitor is zzfs.zza.class, so the first ordinal-6 calls of zzb and
                        // zza do not contend.
                        synchronized (zzfs.zza.class) {
                            parser = zze;
                            if (parser == null) {
                                parser = new zzau.zzc(zzc);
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
            zzau.zza(zzfs.zza.class, zzc);
        }
    }
}
