/*
 * Aggregate record type on zzau with two ints and fifteen nested record fields of distinct types,
 * one of them zzho. dynamicMethod handles ordinals 0 to 6 the same way as its sibling types. It
 * serves the flag, a descriptor, new instances, the default zzr or a shared parser.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzm extends zzau<zzm, zzm.zza> implements zzcf {
    public static volatile zzcn<zzm> zzt;
    public static final zzm zzr = new zzm();
    public int zza;
    public int zzb;
    public zzep zzc;
    public zzai zzd;
    public zzbl zze;
    public zzbj zzf;
    public zzes zzg;
    public zzho zzh;
    public zzam zzi;
    public zzbk zzj;
    public zzfx zzk;
    public zzag zzl;
    public zzbn zzm_2;
    public zzbp zzn;
    public zzbm zzo;
    public zzbo zzp;
    public zzbi zzq;
    /**
     * 2 marks the flag unset; ordinal 1 stores 0 or 1 in its place.
     */
    public byte zzs = 2;

    static {
        // zzr exists by now, since its initializer comes earlier in the class.
        zzau.zza(zzm.class, zzr);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzm, zzm.zza> implements zzcf {

        public zza() {
            super(zzm.zzr);
        }
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf operation, Object argument, Object extraArgument) {
        // Dispatches on the ordinal of the requested operation.
        int ordinal = operation.ordinal();
        if (ordinal == 0) {
            return Byte.valueOf(this.zzs);
        }
        if (ordinal == 1) {
            // Only whether argument is null matters; passing any object makes ordinal 0 return 1.
            this.zzs = argument == null ? (byte) 0 : 1;
            return null;
        } else if (ordinal == 2) {
            // A new descriptor array is built on every ordinal-2 call; nothing here caches the
            // result.
            return zzau.zza(zzr, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
        } else if (ordinal == 3) {
            return new zzm();
        } else {
            if (ordinal == 4) {
                return new zzm.zza();
            }
            if (ordinal == 5) {
                return zzr;
            }
            if (ordinal != 6) {
                throw new UnsupportedOperationException();
            }
            // Lazily creates the shared parser with double-checked locking.
            zzcn<zzm> parser = zzt;
            if (parser == null) {
                synchronized (zzm.class) {
                    parser = zzt;
                    // Second read under the class lock, so at most one parser is assigned to zzt.
                    if (parser == null) {
                        parser = new zzau.zzc<>(zzr);
                        zzt = parser;
                    }
                }
            }
            return parser;
        }
    }
}
