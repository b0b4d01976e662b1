package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfo {

    public static final class zzb extends zzau<zzfo.zzb, zzfo.zzb.zza> implements zzcf {
        public static volatile zzcn<zzfo.zzb> zzb_5;
        public static final zzfo.zzb zza = new zzfo.zzb();

        public static final class zza extends zzau.zza<zzfo.zzb, zzfo.zzb.zza> implements zzcf {
            public zza() {
                super(zzfo.zzb.zza);
            }
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    // A constant 1, where the types that carry fields return a stored byte; with
                    // no byte field here, ordinal 1 has no value to change.
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    // An empty array, where types in this package that declare two data fields
                    // pass two entries.
                    Object[] objects = new Object[0];
                    return zza(zza, "", objects);
                case 3:
                    return new zzfo.zzb();
                case 4:
                    return new zzfo.zzb.zza();
                case 5:
                    return zza;
                case 6:
                    // Once the first call has stored a value, the volatile field is non-null and
                    // the lock is skipped.
                    zzcn parser = zzb_5;
                    if (parser == null) {
                        synchronized (zzfo.zzb.class) {
                            parser = zzb_5;
                            if (parser == null) {
                                parser = new zzau.zzc(zza);
                                zzb_5 = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            zzau.zza(zzfo.zzb.class, zza);
        }
    }

    public static final class zza extends zzau<zzfo.zza, zzfo.zza.zza_2> implements zzcf {
        public static volatile zzcn<zzfo.zza> zzb;
        public static final zzfo.zza zza_6 = new zzfo.zza();

        public static final class zza_2 extends zzau.zza<zzfo.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzfo.zza.zza_6);
            }
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    // Same reply as zzb: a constant 1, and ordinal 1 does nothing.
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[0];
                    return zza(zza_6, "", objects);
                case 3:
                    return new zzfo.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zza_6;
                case 6:
                    zzcn parser = zzb;
                    if (parser == null) {
                        // Locks on zzfo.zza.class, a different monitor from zzfo.zzb.class, so
                        // creating the two cached values never blocks each other.
                        synchronized (zzfo.zza.class) {
                            parser = zzb;
                            if (parser == null) {
                                parser = new zzau.zzc(zza_6);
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
            // This block follows the initializer of zza_6, so the call receives a non-null
            // default.
            zzau.zza(zzfo.zza.class, zza_6);
        }
    }
}
