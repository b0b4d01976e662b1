/*
 * Holds an int zza, a zzac zzb and a byte zzd, and answers dynamicMethod calls by the ordinal of a
 * zzau.zzf value. The static initializer stores one default instance in zzc and registers it
 * through zzau.zza. Ordinal 5 returns that instance, ordinals 3 and 4 make new zzdk and zza
 * objects, and ordinal 6 returns one parser cached in zze.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzdk extends zzau<zzdk, zzdk.zza> implements
        zzcf {
    public static final zzdk zzc;
    public static volatile zzcn<zzdk> zze;
    public int zza;
    public zzac zzb;
    /**
     * Starts at 2, a value that case 1 never writes, so ordinal 0 returns 2 until an ordinal 1
     * call has stored 0 or 1.
     */
    public byte zzd = 2;

    static {
        zzdk instance = new zzdk();
        zzc = instance;
        zzau.zza(zzdk.class, instance);
    }

    public zzdk() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        int ordinal = method.ordinal();
        int initialized = 1;
        if (ordinal == 3) {
            return new zzdk();
        }
        if (ordinal == 4) {
            return new zzdk.zza();
        }
        if (ordinal != 5) {
            if (ordinal != 6) {
                switch (ordinal) {
                    case 0:
                        return Byte.valueOf(this.zzd);
                    // A null firstArg stores 0 and a non-null one stores 1; a later ordinal 0 call
                    // on the same object then returns that byte.
                    case 1:
                        // Stores the memoized initialization state.
                        this.zzd = (byte) (firstArg == null ? 0 : initialized);
                        return null;
                    case 2:
                        return zzau.zza(zzc, "", new Object[]{"", ""});
                    default:
                        throw new UnsupportedOperationException();
                }
            } else {
                // Lazily creates the shared parser.
                zzcn<zzdk> parser = zze;
                if (parser == null) {
                    synchronized (zzdk.class) {
                        parser = zze;
                        // The second null check under the class lock keeps two racing threads from
                        // building two parsers.
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            }
        } else {
            return zzc;
        }
    }

    public static final class zza extends zzau.zza<zzdk, zzdk.zza> implements zzcf {
        public zza() {
            super(zzdk.zzc);
        }
    }
}
