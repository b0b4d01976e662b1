/*
 * Holds a record with a zzbc-typed field and a list of nested zza records, each nested record
 * carrying three ints. The outer and nested types share one shape: a static default instance
 * registered with zzau in the static block, a dynamicMethod switch on the ordinal of zzau.zzf, a
 * builder seeded with that default, and a parser cached in its own volatile field. The two caches
 * lock on separate objects, zzg.class and zzg.zza.class, so building one parser never waits on the
 * other.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzaw;
import com.google.android.libraries.maps.lv.zzbc;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzg extends zzau<zzg, zzg.zzb> implements zzcf {
    public static volatile zzcn<zzg> zzd;
    public static final zzg zzc = new zzg();
    /**
     * Starts from the shared zzaw.zzb value rather than a fresh object.
     */
    public zzbc zza_6 = zzaw.zzb;
    /**
     * The shared zzcr.zzb instance is cast through the raw zzbg type to fit the element type; the
     * cast is unchecked because generic types are erased. The builder in zzk shows how such a list
     * is checked and, if needed, replaced via zzau.zza before an add.
     */
    public zzbg<zzg.zza> zzb = (zzbg<zzg.zza>) (zzbg) zzcr.zzb;

    static {
        zzau.zza(zzg.class, zzc);
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg, Object extraArg) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    // The nested zza class is passed with the layout, since it is the element type
                    // of zzb.
                    Object[] objects = {"", "", zzg.zza.class};
                    return zzau.zza(zzc, "", objects);
                }
            case 3:
                return new zzg();
            case 4:
                return new zzg.zzb();
            case 5:
                return zzc;
            case 6:
                {
                    // Lazily create the shared parser.
                    zzcn parser = zzg.zzd;
                    if (parser == null) {
                        synchronized (zzg.class) {
                            parser = zzg.zzd;
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzc);
                                zzg.zzd = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zzb extends zzau.zza<zzg, zzg.zzb> implements zzcf {
        public zzb() {
            super(zzg.zzc);
        }
    }

    /**
     * Nested record type with three int fields and its own default zzd, builder zza_2 and parser
     * cache zze, all separate from those of the outer class.
     */
    public static final class zza extends zzau<zzg.zza, zzg.zza.zza_2> implements zzcf {
        public static volatile zzcn<zzg.zza> zze;
        public static final zzg.zza zzd = new zzg.zza();
        public int zza_6;
        public int zzb;
        public int zzc;

        static {
            zzau.zza(zzg.zza.class, zzd);
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg, Object extraArg) {
            switch (method.ordinal()) {
                case 0:
                    // Same constant answer as the outer class, because this type keeps no stored
                    // result either.
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    {
                        Object[] objects = {"", "", ""};
                        return zzau.zza(zzd,
                                "", objects);
                    }
                case 3:
                    return new zzg.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzd;
                case 6:
                    {
                        // Lazily create the shared parser.
                        zzcn parser = zzg.zza.zze;
                        if (parser == null) {
                            synchronized (zzg.zza.class) {
                                parser = zzg.zza.zze;
                                // Re-read under zzg.zza.class, so two threads racing here still
                                // publish a single parser.
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zzd);
                                    zzg.zza.zze = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza_2 extends zzau.zza<zzg.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzg.zza.zzd);
            }
        }
    }
}
