/*
 * Message type on zzau with the same dispatch as its siblings: flag read and write, schema data,
 * fresh instances, builders, and the shared default zzc. It also returns a parser that is cached
 * in the volatile field zze after the first request.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzbg extends zzau<zzbg, zzbg.zza> implements zzcf {
    public static volatile zzcn<zzbg> zze;
    public static final zzbg zzc = new zzbg();
    public int zza;
    public zzac zzb;
    /**
     * Initial 2 differs from both values case 1 can store, which are 0 and 1.
     */
    public byte zzd = 2;

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                return this.zzd;
            case 1:
                // Example: a non-null argument stores 1, so a later case 0 returns 1; passing null
                // instead makes case 0 return 0.
                this.zzd = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                return zza(zzc, (String) "", new Object[]{"", ""});
            case 3:
                // Case 3 builds a new object on every call, while case 5 returns the one shared
                // zzc.
                return new zzbg();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                zzcn parser = zze;
                if (parser == null) {
                    synchronized (zzbg.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzau.zzc(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals above 6 reach this branch and are rejected.
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzau.zza(zzbg.class, zzc);
    }

    public static final class zza extends zzau.zza<zzbg, zza> implements zzcf {
        public zza() {
            super(zzbg.zzc);
        }
    }
}
