/*
 * Record type on zzau that nests a zzhq (a list of zzhp records) and a zzed. dynamicMethod gives
 * out the cached flag, a three-entry descriptor, new instances, the default zzd, or one parser
 * built lazily and shared across threads.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzhs extends zzau<zzhs, zzhs.zza> implements zzcf {
    public static volatile zzcn<zzhs> zzf;
    public static final zzhs zzd = new zzhs();
    public int zza;
    public zzhq zzb;
    public zzed zzc;
    /**
     * 2 is the unset state; ordinal 1 overwrites it with 0 or 1.
     */
    public byte zze = 2;

    static {
        // Passes the default instance once, when the class is first initialized.
        zzau.zza(zzhs.class, zzd);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzhs, zzhs.zza> implements zzcf {

        public zza() {
            super(zzhs.zzd);
        }
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf operation, Object argument, Object extraArgument) {
        // Dispatches on the ordinal of the requested operation.
        int ordinal = operation.ordinal();
        if (ordinal == 0) {
            return Byte.valueOf(this.zze);
        }
        if (ordinal == 1) {
            // Example: a null argument sets zze to 0, and ordinal 0 then returns 0.
            this.zze = argument == null ? (byte) 0 : 1;
            return null;
        } else if (ordinal == 2) {
            return zzau.zza(zzd, "", new Object[]{"", "", ""});
        } else if (ordinal == 3) {
            return new zzhs();
        } else {
            if (ordinal == 4) {
                return new zzhs.zza();
            }
            if (ordinal == 5) {
                return zzd;
            }
            if (ordinal != 6) {
                throw new UnsupportedOperationException();
            }
            // Lazily creates the shared parser with double-checked locking.
            zzcn<zzhs> parser = zzf;
            if (parser == null) {
                synchronized (zzhs.class) {
                    parser = zzf;
                    // Without this re-read, two threads that passed the outer null check could
                    // each assign a different parser to zzf.
                    if (parser == null) {
                        parser = new zzau.zzc<>(zzd);
                        zzf = parser;
                    }
                }
            }
            return parser;
        }
    }
}
