/*
 * Record type on zzau holding two ints, an untyped Object slot and a zzfg.zzd. dynamicMethod
 * serves the cached flag, a four-entry descriptor built by zzau.zza, new objects or the default
 * zze. It also returns a parser that is created on the first request and then reused.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzhp extends zzau<zzhp, zzhp.zza> implements zzcf {
    public static volatile zzcn<zzhp> zzg;
    public static final zzhp zze = new zzhp();
    public int zza;
    public int zzb;
    /**
     * Declared as Object, so callers must cast it; nothing in this class sets it or checks its
     * type.
     */
    public Object zzc;
    public zzfg.zzd zzd;
    /**
     * The initial 2 is outside the 0 or 1 that ordinal 1 stores, so it marks the flag as unset.
     */
    public byte zzf = 2;

    static {
        zzau.zza(zzhp.class, zze);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzhp, zzhp.zza> implements zzcf {

        public zza() {
            super(zzhp.zze);
        }
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf operation, Object argument, Object extraArgument) {
        // Dispatches on the ordinal of the requested operation.
        int ordinal = operation.ordinal();
        if (ordinal == 0) {
            return Byte.valueOf(this.zzf);
        }
        if (ordinal == 1) {
            // The argument is used only for its nullness.
            this.zzf = argument == null ? (byte) 0 : 1;
            return null;
        } else if (ordinal == 2) {
            return zzau.zza(zze, "", new Object[]{"", "", "", ""});
        } else if (ordinal == 3) {
            return new zzhp();
        } else {
            if (ordinal == 4) {
                return new zzhp.zza();
            }
            if (ordinal == 5) {
                return zze;
            }
            if (ordinal != 6) {
                throw new UnsupportedOperationException();
            }
            // Lazily creates the shared parser with double-checked locking.
            zzcn<zzhp> parser = zzg;
            if (parser == null) {
                synchronized (zzhp.class) {
                    // Re-read inside the lock; without it, two threads racing past the first null
                    // check would each build a parser.
                    parser = zzg;
                    if (parser == null) {
                        parser = new zzau.zzc<>(zze);
                        zzg = parser;
                    }
                }
            }
            return parser;
        }
    }
}
