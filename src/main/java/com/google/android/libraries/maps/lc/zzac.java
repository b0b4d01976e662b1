/*
 * Defines a message type of six int fields together with an enum zzb whose numbers are powers of
 * two. The default instance is created when the class loads, and dynamicMethod answers each
 * operation ordinal from it without any stored initialization flag.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzac extends zzau<zzac, zzac.zza> implements zzcf {
    public static final zzac zzg;
    public static volatile zzcn<zzac> zzh;
    public int zza;
    public int zzb;
    public int zzc;
    public int zzd;
    public int zze;
    public int zzf;

    public static final class zza extends zzau.zza<zzac, zzac.zza> implements zzcf {
        public zza() {
            super(zzac.zzg);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Ordinal 0 always returns 1 and ordinal 1 records nothing, since this type has no
                // flag field.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The same default instance zzg is both described here and returned by case 5.
                return zzau.zza(zzg, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new zzac();
            case 4:
                return new zzac.zza();
            case 5:
                return zzg;
            case 6:
                zzcn<zzac> parser = zzh;
                if (parser == null) {
                    synchronized (zzac.class) {
                        parser = zzh;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzg);
                            zzh = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Numbers are 1, 2, 4, 8 and 16, each a distinct single bit, so several can share one int
     * without overlap: BOLD with ITALIC is 3, and all five together are 31.
     */
    public enum zzb implements zzay {
        BOLD(1),
        ITALIC(2),
        ALLOW_VERTICAL_ORIENTATION(4),
        MEDIUM(8),
        LIGHT(16);
        
        public final int zzf;

        zzb(int i) {
            this.zzf = i;
        }

        @Override
        public final int getNumber() {
            return this.zzf;
        }

        @Override
        public final String toString() {
            // Prints the class name, identity hash, number and name, for example number=8
            // name=MEDIUM for MEDIUM.
            return "<" + zzac.zzb.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + getNumber() + " name=" + name() + '>';
        }
    }

    static {
        zzac instance = new zzac();
        zzg = instance;
        zzau.zza(zzac.class, instance);
    }
}
