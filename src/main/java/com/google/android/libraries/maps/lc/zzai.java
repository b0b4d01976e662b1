/*
 * Defines a message type on the zzau.zze base, holding two ints and references to zzq, zzav, zzbe,
 * zzcs and zzbt values, with a stored initialization flag. Its default instance is created at
 * class load, builders come from zzau.zzb and start from it, and dynamicMethod routes each
 * operation by ordinal.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzai extends zzau.zze<zzai, zzai.zza> implements zzcf {
    public static final zzai zzh;
    public static volatile zzcn<zzai> zzj;
    public int zza;
    public int zzb;
    /**
     * These five references are null on a new instance until set.
     */
    public zzq zzc;
    public zzav zzd;
    public zzbe zze;
    public zzcs zzf;
    public zzbt zzg;
    /**
     * 2 means nothing recorded; ordinal 1 writes 1 for a non-null arg0 and 0 for null, and ordinal
     * 0 returns whichever value is stored.
     */
    public byte zzi = 2;

    public static final class zza extends zzau.zzb<zzai, zzai.zza> implements zzcf {
        public zza() {
            super(zzai.zzh);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        int i = 1;
        if (ordinal == 0) {
            return Byte.valueOf(this.zzi);
        }
        switch (ordinal) {
            case 1:
                if (arg0 == null) {
                    i = 0;
                }
                this.zzi = (byte) i;
                return null;
            case 2:
                // The field description has seven entries, as many as the fields zza through zzg.
                return zzau.zza(zzh, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new zzai();
            case 4:
                return new zzai.zza();
            case 5:
                return zzh;
            case 6:
                zzcn<zzai> parser = zzj;
                if (parser == null) {
                    synchronized (zzai.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzh);
                            zzj = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzai instance = new zzai();
        zzh = instance;
        zzau.zza(zzai.class, instance);
    }
}
