/*
 * Record type on zzau with an int and one jq.zza.zza_2 field. Its default zzc is registered at
 * class load. dynamicMethod hands out the flag, a two-entry descriptor via zzau.zza, new objects,
 * the default, or one parser shared by all callers.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzho extends zzau<zzho, zzho.zza> implements zzcf {
    /**
     * Volatile and null until the first ordinal-6 request; the code here never reassigns it after
     * that.
     */
    public static volatile zzcn<zzho> zze;
    public static final zzho zzc = new zzho();
    public int zza;
    public com.google.android.libraries.maps.jq.zza.zza_2 zzb;
    /**
     * 2 means unset, since ordinal 1 only stores 0 or 1.
     */
    public byte zzd = 2;

    static {
        zzau.zza(zzho.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzho, zzho.zza> implements zzcf {

        public zza() {
            super(zzho.zzc);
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
            // Example: a non-null argument sets zzd to 1, so a later ordinal-0 call returns 1.
            this.zzd = argument == null ? (byte) 0 : 1;
            return null;
        } else if (ordinal == 2) {
            return zzau.zza(zzc, "", new Object[]{"", ""});
        } else if (ordinal == 3) {
            return new zzho();
        } else {
            if (ordinal == 4) {
                return new zzho.zza();
            }
            if (ordinal == 5) {
                return zzc;
            }
            if (ordinal != 6) {
                throw new UnsupportedOperationException();
            }
            // Lazily creates the shared parser with double-checked locking.
            zzcn<zzho> parser = zze;
            if (parser == null) {
                synchronized (zzho.class) {
                    parser = zze;
                    if (parser == null) {
                        // The parser is built from the default zzc.
                        parser = new zzau.zzc<>(zzc);
                        zze = parser;
                    }
                }
            }
            return parser;
        }
    }
}
