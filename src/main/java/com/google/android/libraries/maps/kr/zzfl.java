/*
 * A final zzau subclass whose dynamicMethod switch, chosen by a zzau.zzf ordinal, reads or writes
 * the byte flag zzd, hands the default instance zzc to zzau.zza, makes a new zzfl or zza builder,
 * or returns zzc or a cached parser. The static block creates zzc and registers it before any
 * builder can exist, because reaching zzfl.zzc from the builder constructor first runs this
 * class's static initialization.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfl extends zzau<zzfl, zzfl.zza> implements zzcf {
    public static final zzfl zzc;
    public static volatile zzcn<zzfl> zze = null;
    public int zza;
    public zzac zzb;
    public byte zzd = 2;

    public static final class zza extends zzau.zza<zzfl, zzfl.zza> implements zzcf {
        public zza() {
            super(zzfl.zzc);
        }
    }

    static {
        zzfl defaultInstance = new zzfl();
        zzc = defaultInstance;
        zzau.zza(zzfl.class, defaultInstance);
    }

    public zzfl() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        // Cases follow the ordinal, not the constant itself, so reordering the zzau.zzf constants
        // would remap every case below.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                boolean initialized = true;
                if (firstArg == null) {
                    initialized = false;
                }
                this.zzd = initialized ? (byte) 1 : (byte) 0;
                return null;
            case 2:
                return zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzfl();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                zzcn<zzfl> parser = zze;
                if (parser == null) {
                    synchronized (zzfl.class) {
                        parser = zze;
                        if (parser == null) {
                            // The parser is built from the default instance and kept in the
                            // volatile field, so later calls return it without taking the lock.
                            parser = new zzau.zzc<>(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
