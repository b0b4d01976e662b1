/*
 * Defines a message type with int fields, a nested zzb and a zzbz value, plus an enum of nine
 * constants with a reverse lookup and a number checker. One default instance is built at class
 * load and registered with zzau, and builders start from it. dynamicMethod dispatches on the
 * operation's ordinal: it reports or records an initialization flag, supplies the field
 * description, makes instances and builders, and hands out one parser created on first demand.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zza extends zzau<zza, zza.zzb> implements zzcf {
    public static final com.google.android.libraries.maps.lc.zza zzf;
    public static volatile zzcn<com.google.android.libraries.maps.lc.zza> zzh;
    /**
     * Starts at 1 rather than 0; zza_2.zza(1) gives CENTER, whereas zza_2.zza(0) gives null.
     */
    public int zzc = 1;
    public int zza_6;
    public com.google.android.libraries.maps.lc.zzb zzb;
    public int zzd;
    public zzbz zze;
    /**
     * Starts at 2, a value that case 1 of dynamicMethod never writes, so it means no result has
     * been recorded yet; afterwards it holds 1 or 0.
     */
    public byte zzg = 2;

    public enum zza_2 implements zzay {
        CENTER(1),
        LEFT(2),
        RIGHT(3),
        TOP(4),
        TOP_LEFT(5),
        TOP_RIGHT(6),
        BOTTOM(7),
        BOTTOM_LEFT(8),
        BOTTOM_RIGHT(9);
        
        public final int zzj;

        zza_2(int i) {
            this.zzj = i;
        }

        @Override
        public final int getNumber() {
            return this.zzj;
        }

        @Override
        public final String toString() {
            return "<" + zza_2.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + getNumber() + " name=" + name() + '>';
        }

        /**
         * Reverse of getNumber: for example 5 gives TOP_LEFT, while 0, negatives and anything
         * above 9 give null, so callers must check the result.
         */
        public static zza_2 zza(int i) {
            switch (i) {
                case 1:
                    return CENTER;
                case 2:
                    return LEFT;
                case 3:
                    return RIGHT;
                case 4:
                    return TOP;
                case 5:
                    return TOP_LEFT;
                case 6:
                    return TOP_RIGHT;
                case 7:
                    return BOTTOM;
                case 8:
                    return BOTTOM_LEFT;
                case 9:
                    return BOTTOM_RIGHT;
                default:
                    return null;
            }
        }

        /**
         * Returns the single shared zza_3 instance, which dynamicMethod places in the field
         * description array.
         */
        public static zzba zza() {
            return zza_3.zza_5;
        }

        // Accepts only numbers that map to a known constant.
        public static final class zza_3 implements zzba {
            public static final zzba zza_5 = new zza_3();

            @Override
            public final boolean zza(int i) {
                return zza_2.zza(i) != null;
            }
        }
    }

    static {
        // Both zzb's constructor and case 5 read zzf, so it is set here, once, while the class
        // loads.
        com.google.android.libraries.maps.lc.zza instance = new com.google.android.libraries.maps.lc.zza();
        zzf = instance;
        zzau.zza(com.google.android.libraries.maps.lc.zza.class, instance);
    }

    public static final class zzb extends zzau.zza<com.google.android.libraries.maps.lc.zza, zzb> implements zzcf {
        public zzb() {
            super(com.google.android.libraries.maps.lc.zza.zzf);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        int i = 1;
        if (ordinal == 0) {
            return Byte.valueOf(this.zzg);
        }
        switch (ordinal) {
            case 1:
                if (arg0 == null) {
                    i = 0;
                }
                this.zzg = (byte) i;
                return null;
            case 2:
                // The description pairs the default instance with an object array, and zza_2.zza()
                // sits among its entries so the enum checker goes along with it.
                return zzau.zza(zzf, "", new Object[]{"", "", "", zza_2.zza(), "", ""});
            case 3:
                return new com.google.android.libraries.maps.lc.zza();
            case 4:
                return new zzb();
            case 5:
                return zzf;
            case 6:
                // Double-checked creation: the volatile field is read once into a local, and only
                // if it is null does the thread lock the class and read it again, so concurrent
                // first calls still end up sharing one parser.
                zzcn<com.google.android.libraries.maps.lc.zza> parser = zzh;
                if (parser == null) {
                    synchronized (com.google.android.libraries.maps.lc.zza.class) {
                        parser = zzh;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzf);
                            zzh = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals beyond 6 are not supported.
                throw new UnsupportedOperationException();
        }
    }
}
