/*
 * Defines two message types built on zzau, where zzb holds a zzbg list of zzed.zza values and
 * zzed.zza holds a zzbg list of zzfg.zzd values, so a zzb nests zza values, which in turn nest
 * zzfg.zzd values. Each type handles its requests in dynamicMethod, choosing the action by the
 * ordinal of a zzau.zzf value. The cases read and set an initialization byte, call zzau.zza with
 * the type's entry array, create new instances and builders, return the shared default instance,
 * or return a parser that is created only once.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;
import com.google.android.libraries.maps.machinelearning.zzfg;

public final class zzed {

    public static final class zzb extends zzau<zzed.zzb, zzed.zzb.zza> implements zzcf {
        /**
         * Shared default instance. It is created before the static block runs, so the registration
         * below receives a non-null object, and case 5 and the builder constructor reuse it.
         */
        public static final zzed.zzb zzc = new zzed.zzb();
        public static volatile zzcn<zzed.zzb> zze;
        public int zza;
        /**
         * Starts at 2, a value that case 1 never writes, so it shows case 1 has not yet run on
         * this instance. Case 1 stores 1 for a non-null argument and 0 for null.
         */
        public byte zzd = 2;
        /**
         * Every new instance starts with the same zzcr.zzb value, cast through raw zzbg to the
         * element type without a check.
         */
        public zzbg<zzed.zza> zzb_5 = (zzbg<zzed.zza>) (zzbg) zzcr.zzb;

        static {
            zzau.zza(zzed.zzb.class, zzc);
        }

        @Override // com.google.android.libraries.maps.lv.zzau
        public final Object dynamicMethod(zzau.zzf methodToInvoke, Object firstArgument, Object secondArgument) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return Byte.valueOf(this.zzd);
                case 1:
                    this.zzd = (byte) (firstArgument == null ? 0 : 1);
                    return null;
                case 2:
                    // The array names zzed.zza.class, which links the list field to its element
                    // type.
                    return zzau.zza(zzc, "", new Object[]{"", "", zzed.zza.class});
                case 3:
                    return new zzed.zzb();
                case 4:
                    return new zzed.zzb.zza();
                case 5:
                    return zzc;
                case 6:
                    // Reads the volatile field once into a local. The lock is taken only while no
                    // parser exists, and the second null check inside the lock keeps two racing
                    // threads from storing two parsers.
                    zzcn<zzed.zzb> localParser = zze;
                    if (localParser == null) {
                        synchronized (zzed.zzb.class) {
                            localParser = zze;
                            if (localParser == null) {
                                localParser = new zzau.zzc<>(zzc);
                                zze = localParser;
                            }
                        }
                    }
                    return localParser;
                default:
                    // Ordinals above 6 have no action here.
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza extends zzau.zza<zzed.zzb, zzed.zzb.zza> implements zzcf {
            public zza() {
                super(zzed.zzb.zzc);
            }
        }
    }

    public static final class zza extends zzau<zzed.zza, zzed.zza.zza_2> implements zzcf {
        public static final zzed.zza zzc = new zzed.zza();
        public static volatile zzcn<zzed.zza> zze;
        public int zza_6;
        public byte zzd = 2;
        public zzbg<zzfg.zzd> zzb = (zzbg<zzfg.zzd>) (zzbg) zzcr.zzb;

        static {
            zzau.zza(zzed.zza.class, zzc);
        }

        @Override // com.google.android.libraries.maps.lv.zzau
        public final Object dynamicMethod(zzau.zzf methodToInvoke, Object firstArgument, Object secondArgument) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return Byte.valueOf(this.zzd);
                case 1:
                    this.zzd = (byte) (firstArgument == null ? 0 : 1);
                    return null;
                case 2:
                    // Here the array names zzfg.zzd.class as the element type of the zzb list.
                    return zzau.zza(zzc, "", new Object[]{"", "", zzfg.zzd.class});
                case 3:
                    return new zzed.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzc;
                case 6:
                    zzcn<zzed.zza> localParser = zze;
                    if (localParser == null) {
                        synchronized (zzed.zza.class) {
                            localParser = zze;
                            if (localParser == null) {
                                localParser = new zzau.zzc<>(zzc);
                                zze = localParser;
                            }
                        }
                    }
                    return localParser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza_2 extends zzau.zza<zzed.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzed.zza.zzc);
            }
        }
    }
}
