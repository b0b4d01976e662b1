/*
 * Record type on zzau with an int and one li.zzac field, whose default zzc is registered once at
 * class load. dynamicMethod maps ordinals 0 to 6 to the flag, a two-entry descriptor, new
 * instances, the default, or a shared parser. It throws for any other ordinal.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzhr extends zzau<zzhr, zzhr.zza> implements zzcf {
    public static volatile zzcn<zzhr> zze;
    public static final zzhr zzc = new zzhr();
    public int zza;
    public com.google.android.libraries.maps.li.zzac zzb;
    /**
     * Holds 2 until ordinal 1 replaces it with 0 or 1.
     */
    public byte zzd = 2;

    static {
        // zzc is already constructed here because its initializer comes before this block.
        zzau.zza(zzhr.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzhr, zzhr.zza> implements zzcf {

        public zza() {
            super(zzhr.zzc);
        }
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf operation, Object argument, Object extraArgument) {
        // Dispatches on the ordinal of the requested operation.
        int ordinal = operation.ordinal();
        if (ordinal == 0) {
            return Byte.valueOf(this.zzd);
        }
        if (ordinal == 1) {
            // A null argument stores 0 and any other stores 1; ordinal 0 returns the stored byte.
            this.zzd = argument == null ? (byte) 0 : 1;
            return null;
        } else if (ordinal == 2) {
            return zzau.zza(zzc, "", new Object[]{"", ""});
        } else if (ordinal == 3) {
            return new zzhr();
        } else {
            if (ordinal == 4) {
                return new zzhr.zza();
            }
            if (ordinal == 5) {
                return zzc;
            }
            if (ordinal != 6) {
                throw new UnsupportedOperationException();
            }
            // Lazily creates the shared parser with double-checked locking.
            zzcn<zzhr> parser = zze;
            if (parser == null) {
                synchronized (zzhr.class) {
                    parser = zze;
                    // Second check under the class lock, so concurrent first requests still get a
                    // single parser.
                    if (parser == null) {
                        parser = new zzau.zzc<>(zzc);
                        zze = parser;
                    }
                }
            }
            return parser;
        }
    }
}
