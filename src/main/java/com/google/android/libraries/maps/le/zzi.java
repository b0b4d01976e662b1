/*
 * Holds a record with two ints, a zzac field and three fields of type jq.zzb.zza. Unlike the
 * simpler types here, it keeps a cached answer in zzh, which dynamicMethod case 0 reads and case 1
 * writes. The rest follows the usual pattern: the default zzg is registered in the static block,
 * the builder zza is seeded with it, and the parser is cached in zzi_2.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzi extends zzau<zzi, zzi.zza> implements zzcf {
    public static volatile zzcn<zzi> zzi_2;
    public static final zzi zzg = new zzi();
    public int zza;
    public int zzb;
    public zzac zzc;
    public com.google.android.libraries.maps.jq.zzb.zza zzd;
    public com.google.android.libraries.maps.jq.zzb.zza zze;
    public com.google.android.libraries.maps.jq.zzb.zza zzf;
    /**
     * Starts at 2, a value that case 1 never stores, so a caller of case 0 can tell that nothing
     * has been recorded yet.
     */
    public byte zzh = 2;

    static {
        zzau.zza(zzi.class, zzg);
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg, Object extraArg) {
        int ordinal = method.ordinal();
        int i = 1;
        switch (ordinal) {
            case 0:
                return zzh;
            case 1:
                // Stores 0 when arg is null and 1 otherwise; i serves only as that 1.
                zzh = (byte) (arg == null ? 0 : i);
                return null;
            case 2:
                {
                    Object[] objects = {"", "", "", "", "", ""};
                    return zzau.zza(zzg,
                            "",
                            objects);
                }
            case 3:
                return new zzi();
            case 4:
                return new zzi.zza();
            case 5:
                return zzg;
            case 6:
                {
                    // Lazily create the shared parser.
                    zzcn parser = zzi.zzi_2;
                    if (parser == null) {
                        synchronized (zzi.class) {
                            parser = zzi.zzi_2;
                            // Double-checked under zzi.class, so the parser is built once even
                            // when threads race.
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzg);
                                zzi.zzi_2 = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzi, zzi.zza> implements zzcf {
        public zza() {
            super(zzi.zzg);
        }
    }
}
