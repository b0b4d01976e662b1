/*
 * Defines two types, zzb and zza, that extend zzau and answer its requests through dynamicMethod,
 * which switches on the ordinal of a zzau.zzf. Each type keeps one default instance, built when
 * the class is initialized. Its nested class passes that instance to the superclass constructor,
 * ordinal 5 returns it, and ordinal 6 wraps it in a zzau.zzc that is built once and cached.
 * Ordinal 1 writes a per-instance byte and ordinal 0 reads it.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfn {

    public static final class zzb extends zzau<zzfn.zzb, zzfn.zzb.zza> implements zzcf {
        /**
         * Holds the value built for ordinal 6; volatile so that a reference written under the lock
         * is seen fully by threads that read it without locking.
         */
        public static volatile zzcn<zzfn.zzb> zze;
        public static final zzfn.zzb zzc = new zzfn.zzb();
        public zzfg.zzd zzb_5;
        public int zza;

        /**
         * Starts at 2 in every instance, the default one included, so ordinal 0 returns 2 until
         * ordinal 1 has run; after that it is 0 or 1.
         */
        public byte zzd = (byte) 2;

        public static final class zza extends zzau.zza<zzfn.zzb, zzfn.zzb.zza> implements zzcf {
            public zza() {
                super(zzfn.zzb.zzc);
            }
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.zzd);
                case 1:
                    // Only whether arg0 is null matters: null stores 0 and anything else stores 1,
                    // so arg0 = Boolean.FALSE still stores 1.
                    this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                    return null;
                case 2:
                    Object[] objects = new Object[]{"", ""};
                    return zza(zzc, "", objects);
                case 3:
                    return new zzfn.zzb();
                case 4:
                    return new zzfn.zzb.zza();
                case 5:
                    return zzc;
                case 6:
                    // Double-checked creation: the unlocked read serves every call after the
                    // first, and the second read inside the lock stops two threads that both saw
                    // null from each building a zzau.zzc.
                    zzcn parser = zze;
                    if (parser == null) {
                        synchronized (zzfn.zzb.class) {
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
            // Static initializers run in source order, so this runs after zzc's initializer and
            // zzau.zza receives a built default instance, not null.
            zzau.zza(zzfn.zzb.class, zzc);
        }
    }

    public static final class zza extends zzau<zzfn.zza, zzfn.zza.zza_2> implements zzcf {
        public static volatile zzcn<zzfn.zza> zze;
        public static final zzfn.zza zzc = new zzfn.zza();
        public int zza_6;
        public zzac zzb;

        public byte zzd = (byte) 2;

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
                    return new zzfn.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzc;
                case 6:
                    zzcn parser = zze;
                    if (parser == null) {
                        synchronized (zzfn.zza.class) {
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
            zzau.zza(zzfn.zza.class, zzc);
        }

        public static final class zza_2 extends zzau.zza<zzfn.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzfn.zza.zzc);
            }
        }
    }
}
