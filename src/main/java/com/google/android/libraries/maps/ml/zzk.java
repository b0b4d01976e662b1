/*
 * Field-less record type on zzau whose default zza is registered at class load. dynamicMethod
 * returns a constant 1 for ordinal 0, does nothing for ordinal 1, and gives an empty descriptor
 * for ordinal 2. Higher ordinals return new instances, the default, or a lazily shared parser.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzk extends zzau<zzk, zzk.zza> implements zzcf {
    public static volatile zzcn<zzk> zzb;
    public static final zzk zza = new zzk();

    static {
        zzau.zza(zzk.class, zza);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzk, zzk.zza> implements zzcf {

        public zza() {
            super(zzk.zza);
        }
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf operation, Object argument, Object extraArgument) {
        // Dispatches on the ordinal of the requested operation.
        int ordinal = operation.ordinal();
        if (ordinal == 0) {
            // Returns 1 every time, since there is no stored flag to consult.
            return (byte) 1;
        }
        // Ordinal 1 skips this block and falls through to the null return at the end, storing
        // nothing.
        if (ordinal != 1) {
            if (ordinal == 2) {
                return zzau.zza(zza, "", new Object[0]);
            }
            if (ordinal == 3) {
                return new zzk();
            }
            if (ordinal == 4) {
                return new zzk.zza();
            }
            if (ordinal == 5) {
                return zza;
            }
            if (ordinal != 6) {
                throw new UnsupportedOperationException();
            }
            // Lazily creates the shared parser with double-checked locking.
            zzcn<zzk> parser = zzb;
            if (parser == null) {
                synchronized (zzk.class) {
                    parser = zzb;
                    // Only the first thread to find zzb null while holding the lock creates the
                    // parser.
                    if (parser == null) {
                        parser = new zzau.zzc<>(zza);
                        zzb = parser;
                    }
                }
            }
            return parser;
        }
        return null;
    }
}
