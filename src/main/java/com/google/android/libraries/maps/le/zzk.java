/*
 * Holds a record with ints, a string, a zzo field, an lf.zzi field and a list of nested zza
 * records, along with the enum zzb of nine numbered types. It extends zzau.zze, and its builder
 * zzc extends zzau.zzb, unlike the other types here, which use zzau and zzau.zza. The builder's
 * one method shows the write path: refresh the held message when flagged, build the entry, make
 * the list writable, then append. Both zzk and its nested zza keep a cached answer byte that
 * dynamicMethod case 1 sets.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzk extends zzau.zze<zzk, zzk.zzc> implements zzcf {
    public static volatile zzcn<zzk> zzj;
    public static final zzk zzh = new zzk();
    public int zza_6;
    public int zzb_5;
    public int zzd;
    public zzo zzf;
    public com.google.android.libraries.maps.lf.zzi zzg;
    /**
     * Starts at 2, which case 1 never writes; case 1 leaves 0 for a null arg and 1 otherwise.
     */
    public byte zzi = 2;
    public String zzc = "";
    /**
     * Starts as the shared zzcr.zzb instance; the builder checks this list and replaces it with a
     * copy when it is not writable, as zza(entryBuilder) shows.
     */
    public zzbg<zzk.zza> zze = (zzbg<zzk.zza>) (zzbg) zzcr.zzb;

    static {
        zzau.zza(zzk.class, zzh);
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg, Object extraArg) {
        int ordinal = method.ordinal();
        int i = 1;
        switch (ordinal) {
            case 0:
                return zzi;
            case 1:
                zzi = (byte) (arg == null ? 0 : i);
                return null;
            case 2:
                {
                    // The third entry is the enum checker from zzm, and the zza class is given for
                    // the list's elements.
                    Object[] objects = {"", "", zzk.zzb.zza(), "", "", "", zzk.zza.class, "", ""};
                    return zzau.zza(zzh,
                            "",
                            objects);
                }
            case 3:
                return new zzk();
            case 4:
                return new zzk.zzc();
            case 5:
                return zzh;
            case 6:
                {
                    // Lazily create the shared parser.
                    zzcn parser = zzk.zzj;
                    if (parser == null) {
                        synchronized (zzk.class) {
                            parser = zzk.zzj;
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzh);
                                zzk.zzj = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zzc extends zzau.zzb<zzk, zzk.zzc> implements zzcf {
        public zzc() {
            super(zzk.zzh);
        }

        @Deprecated
        public final zzk.zzc zza(zzk.zza.zza_2 entryBuilder) {
            // When the inherited flag zzc_3 is set, zzb() runs first and the flag is cleared, so
            // the next call skips that step unless the flag is set again.
            if (zzc_3) {
                zzb();
                zzc_3 = false;
            }
            zzk message = (zzk) this.zzb_4;
            // zzg() on the nested builder yields the entry, which is cast through zzau to the
            // nested type.
            zzk.zza entry = (zzk.zza) (zzau) entryBuilder.zzg();
            // Throws NullPointerException if zzg() returned null, before the list is touched.
            entry.getClass();
            zzbg<zzk.zza> entries = message.zze;
            // Copy the list first if it is not mutable.
            if (!entries.zza()) {
                // The list that zzau.zza(entries) returns replaces message.zze, and the add then
                // goes to that list instead of the original.
                message.zze = zzau.zza(entries);
            }
            message.zze.add(entry);
            return this;
        }
    }

    /**
     * Nested record with two strings and its own cached answer byte zze, default zzd, builder
     * zza_2 and parser cache zzf.
     */
    public static final class zza extends zzau<zzk.zza, zzk.zza.zza_2> implements zzcf {
        public static volatile zzcn<zzk.zza> zzf;
        public static final zzk.zza zzd = new zzk.zza();
        public int zza_6;
        public byte zze = 2;
        public String zzb = "";
        public String zzc = "";

        static {
            zzau.zza(zzk.zza.class, zzd);
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg, Object extraArg) {
            int ordinal = method.ordinal();
            int i = 1;
            switch (ordinal) {
                case 0:
                    return zze;
                case 1:
                    // Same rule as the outer class: 0 for a null arg and 1 otherwise, replacing
                    // the starting value 2.
                    zze = (byte) (arg == null ? 0 : i);
                    return null;
                case 2:
                    {
                        Object[] objects = {"", "", ""};
                        return zzau.zza(zzd,
                                "", objects);
                    }
                case 3:
                    return new zzk.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzd;
                case 6:
                    {
                        // Lazily create the shared parser.
                        zzcn parser = zzf;
                        if (parser == null) {
                            synchronized (zzk.zza.class) {
                                parser = zzf;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zzd);
                                    zzf = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza_2 extends zzau.zza<zzk.zza, zza_2> implements zzcf {
            public zza_2() {
                super(zzk.zza.zzd);
            }
        }
    }

    public enum zzb implements zzay {
        TYPE_MAP(0),
        TYPE_SATELLITE_IMAGERY(1),
        TYPE_TERRAIN(3),
        TYPE_PLAIN_TERRAIN(4),
        TYPE_TERRAIN_SHADING(5),
        TYPE_TERRAIN_CONTOURS(6),
        /**
         * Declared after the constant numbered 6 although its own number is 2, so ordinal() and
         * getNumber() differ. TYPE_AUX has ordinal 6 and number 2, and from TYPE_TERRAIN through
         * TYPE_TERRAIN_CONTOURS each ordinal is one less than the number. Use getNumber() or
         * zza(int) whenever a number is needed.
         */
        TYPE_AUX(2),
        TYPE_ROAD_GRAPH(7),
        TYPE_CANNED(8);

        public final int zzj;

        zzb(int number) {
            this.zzj = number;
        }

        /**
         * Switches on the number, not on declaration order; each number from 0 through 8 maps to
         * one constant, and any other value, such as 9, gives null.
         */
        public static zzk.zzb zza(int i) {
            switch (i) {
                case 0:
                    return TYPE_MAP;
                case 1:
                    return TYPE_SATELLITE_IMAGERY;
                case 2:
                    return TYPE_AUX;
                case 3:
                    return TYPE_TERRAIN;
                case 4:
                    return TYPE_PLAIN_TERRAIN;
                case 5:
                    return TYPE_TERRAIN_SHADING;
                case 6:
                    return TYPE_TERRAIN_CONTOURS;
                case 7:
                    return TYPE_ROAD_GRAPH;
                case 8:
                    return TYPE_CANNED;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            return zzj;
        }

        @Override
        public final String toString() {
            return "" + zzk.zzb.class.getName() + "" + Integer.toHexString(System.identityHashCode(this)) + " number="
                    + getNumber() + " name=" + name() + "";
        }

        /**
         * Returns the single checker from zzm, which accepts exactly the numbers that zza(int)
         * maps.
         */
        public static zzba zza() {
            return zzm.zza;
        }
    }
}
