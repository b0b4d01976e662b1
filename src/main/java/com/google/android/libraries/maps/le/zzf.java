/*
 * Holds one record type with two int fields and a boolean, plus a two-value enum, all tied to the
 * zzau base through the static default instance zzd. The static block registers zzd for zzf.class.
 * After that the base drives the type only through dynamicMethod, which picks a case by the
 * ordinal of its zzau.zzf argument. The enum's checker from zzh goes into the layout array beside
 * the layout strings.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzf extends zzau<zzf, zzf.zzb> implements zzcf {
    /**
     * Written once, under the class lock in case 6; volatile so that a thread reading it as
     * non-null also sees the fully built parser.
     */
    public static volatile zzcn<zzf> zze;
    public static final zzf zzd = new zzf();
    public int zza_6;
    public boolean zzb;
    public int zzc;

    static {
        zzau.zza(zzf.class, zzd);
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg, Object extraArg) {
        switch (method.ordinal()) {
            case 0:
                // Returns the constant 1 and keeps no stored state, so case 1 has nothing to
                // record and ignores arg.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    // The last entry is the enum checker from zzh, which accepts only 0 and 1.
                    Object[] objects = {"", "", "", zzf.zza.zza()};
                    return zzau.zza(zzd,
                            "", objects);
                }
            case 3:
                return new zzf();
            case 4:
                return new zzf.zzb();
            case 5:
                return zzd;
            case 6:
                {
                    // Lazily create the shared parser.
                    zzcn parser = zzf.zze;
                    if (parser == null) {
                        synchronized (zzf.class) {
                            parser = zzf.zze;
                            // Second check under the lock: if another thread published a parser
                            // between the first read and entering synchronized, that parser is
                            // reused, so only one is built.
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzd);
                                zzf.zze = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zzb extends zzau.zza<zzf, zzf.zzb> implements zzcf {
        public zzb() {
            super(zzf.zzd);
        }
    }

    public enum zza implements zzay {
        PARTIAL_ZOOM_PLACEMENT_RATE_DEFAULT(0),
        PARTIAL_ZOOM_PLACEMENT_RATE_EIGHTH_ZOOM(1);

        public final int zzc;

        zza(int number) {
            zzc = number;
        }

        /**
         * Maps 0 to DEFAULT and 1 to EIGHTH_ZOOM; any other value, such as 2 or -1, gives null
         * rather than throwing.
         */
        public static zzf.zza zza(int i) {
            if (i != 0) {
                if (i != 1) {
                    return null;
                }
                return PARTIAL_ZOOM_PLACEMENT_RATE_EIGHTH_ZOOM;
            }
            return PARTIAL_ZOOM_PLACEMENT_RATE_DEFAULT;
        }

        @Override
        public final int getNumber() {
            return zzc;
        }

        @Override
        public final String toString() {
            return "<" + zzf.zza.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number="
                    + getNumber() + " name=" + name() + ">";
        }

        public static zzba zza() {
            return zzh.zza_5;
        }
    }
}
