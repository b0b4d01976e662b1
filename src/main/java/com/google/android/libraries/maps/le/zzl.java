/*
 * Holds a record whose only field is a list of zzj records, and also publishes this type as an
 * extension of me.zza through the static handle zzc. The static block first registers the default
 * zzb with zzau, then builds zzc from zzb and from zza_6, the default of me.zza. Static
 * initializers run in source order, so zzb is already set when the block uses it. Apart from this,
 * the type follows the usual dynamicMethod, builder and cached-parser pattern.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;
import com.google.android.libraries.maps.lv.zzef;

public final class zzl extends zzau<zzl, zzl.zza> implements zzcf {
    public static volatile zzcn<zzl> zzd;
    public static final zzl zzb = new zzl();
    /**
     * Final and assigned only in the static block, so it is non-null once the class has been
     * initialized.
     */
    public static final zzau.zzg<com.google.android.libraries.maps.me.zza, zzl> zzc;
    public zzbg<zzj> zza_6 = (zzbg<zzj>) (zzbg) zzcr.zzb;

    static {
        zzau.zza(zzl.class, zzb);
        com.google.android.libraries.maps.me.zza containingDefault = com.google.android.libraries.maps.me.zza.zza_6;
        zzl defaultInstance = zzb;
        // Registers this message as an extension with field number 12145669.
        zzc = zzau.zza(containingDefault, defaultInstance, defaultInstance, null, 12145669, zzef.MESSAGE);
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
                    // zzj.class is the element type of zza_6.
                    Object[] objects = {"", zzj.class};
                    return zzau.zza(zzb, "", objects);
                }
            case 3:
                return new zzl();
            case 4:
                return new zzl.zza();
            case 5:
                return zzb;
            case 6:
                {
                    // Lazily create the shared parser.
                    zzcn parser = zzl.zzd;
                    if (parser == null) {
                        synchronized (zzl.class) {
                            parser = zzl.zzd;
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzb);
                                zzl.zzd = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzl, zzl.zza> implements zzcf {
        public zza() {
            super(zzl.zzb);
        }
    }
}
