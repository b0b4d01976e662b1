/*
 * Defines a record type on zzau holding an int, an iz.zzv.zzb value and a zzhl. dynamicMethod maps
 * request ordinals 0 to 6 to the flag, a descriptor, fresh objects, the shared default or a lazily
 * built parser. It throws for any other ordinal.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzhn extends zzau<zzhn, zzhn.zza> implements zzcf {
    public static volatile zzcn<zzhn> zzf;
    public static final zzhn zzd = new zzhn();
    public int zza;
    public com.google.android.libraries.maps.iz.zzv.zzb zzb;
    public zzhl zzc;
    /**
     * Value 2 is never written by ordinal 1, which stores only 0 or 1, so it means unset.
     */
    public byte zze = 2;

    static {
        // Registration happens once per class initialization, after zzd exists.
        zzau.zza(zzhn.class, zzd);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzhn, zzhn.zza> implements zzcf {

        public zza() {
            super(zzhn.zzd);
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
            // A null argument records 0 and any other object records 1; the object itself is not
            // kept.
            this.zze = argument == null ? (byte) 0 : 1;
            return null;
        } else if (ordinal == 2) {
            return zzau.zza(zzd, "", new Object[]{"", "", ""});
        } else if (ordinal == 3) {
            return new zzhn();
        } else {
            if (ordinal == 4) {
                return new zzhn.zza();
            }
            if (ordinal == 5) {
                return zzd;
            }
            if (ordinal != 6) {
                // Ordinals 7 and up reach here and throw.
                throw new UnsupportedOperationException();
            }
            // Lazily creates the shared parser with double-checked locking.
            zzcn<zzhn> parser = zzf;
            if (parser == null) {
                synchronized (zzhn.class) {
                    parser = zzf;
                    // Checked again inside the lock so that only the first thread to hold it
                    // creates the parser.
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
