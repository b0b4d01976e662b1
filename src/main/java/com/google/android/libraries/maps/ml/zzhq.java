/*
 * Record type on zzau holding an int and a list of zzhp records. dynamicMethod passes zzhp.class,
 * the list's element type, in its descriptor. Otherwise it serves the flag, new objects, the
 * default zzc or a shared, lazily made parser.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzhq extends zzau<zzhq, zzhq.zza> implements zzcf {
    public static volatile zzcn<zzhq> zze;
    public static final zzhq zzc = new zzhq();
    public int zza;
    /**
     * 2 marks the flag unset until ordinal 1 stores 0 or 1.
     */
    public byte zzd = 2;
    /**
     * Starts as the shared zzcr.zzb object, reached through a raw zzbg cast. The cast is
     * unchecked, so the element type is not verified here.
     */
    public zzbg<zzhp> zzb = (zzbg<zzhp>) (zzbg) zzcr.zzb;

    static {
        zzau.zza(zzhq.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzhq, zzhq.zza> implements zzcf {

        public zza() {
            super(zzhq.zzc);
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
            this.zzd = argument == null ? (byte) 0 : 1;
            return null;
        } else if (ordinal == 2) {
            // The third entry is zzhp.class, the same type the zzb list holds.
            return zzau.zza(zzc, "", new Object[]{"", "", zzhp.class});
        } else if (ordinal == 3) {
            return new zzhq();
        } else {
            if (ordinal == 4) {
                return new zzhq.zza();
            }
            if (ordinal == 5) {
                return zzc;
            }
            if (ordinal != 6) {
                throw new UnsupportedOperationException();
            }
            // Lazily creates the shared parser with double-checked locking.
            zzcn<zzhq> parser = zze;
            if (parser == null) {
                synchronized (zzhq.class) {
                    parser = zze;
                    if (parser == null) {
                        // Only the first thread to find zze still null while holding the lock gets
                        // here.
                        parser = new zzau.zzc<>(zzc);
                        zze = parser;
                    }
                }
            }
            return parser;
        }
    }
}
