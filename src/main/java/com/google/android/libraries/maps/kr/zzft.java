/*
 * A final zzau subclass with more state than its siblings: two int fields, a zzac field, an Object
 * field and the byte flag zzf. dynamicMethod switches on a zzau.zzf ordinal to report or set zzf,
 * pass default instance zze with a four-entry array to zzau.zza, create a new zzft or builder, or
 * return zze or a parser cached in zzg. The static block creates and registers zze.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzft extends zzau<zzft, zzft.zza> implements zzcf {
    public static final zzft zze;
    public static volatile zzcn<zzft> zzg = null;
    public int zza;
    public int zzb;
    public zzac zzd;
    public Object zzc;
    /**
     * Starts at 2, which case 1 never writes, so case 0 returns 2 until case 1 has stored 0 or 1.
     */
    public byte zzf = 2;

    public static final class zza extends zzau.zza<zzft, zzft.zza> implements zzcf {
        public zza() {
            super(zzft.zze);
        }
    }

    static {
        zzft defaultInstance = new zzft();
        zze = defaultInstance;
        zzau.zza(zzft.class, defaultInstance);
    }

    public zzft() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzf);
            case 1:
                boolean initialized = true;
                if (firstArg == null) {
                    initialized = false;
                }
                // Depends only on firstArg being null: non-null gives 1, null gives 0.
                this.zzf = initialized ? (byte) 1 : (byte) 0;
                return null;
            case 2:
                return zzau.zza(zze, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzft();
            case 4:
                return new zza();
            case 5:
                return zze;
            case 6:
                zzcn<zzft> parser = zzg;
                if (parser == null) {
                    synchronized (zzft.class) {
                        parser = zzg;
                        if (parser == null) {
                            // Created once from the default instance zze under the class lock,
                            // then read from the volatile zzg on later calls.
                            parser = new zzau.zzc<>(zze);
                            zzg = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
