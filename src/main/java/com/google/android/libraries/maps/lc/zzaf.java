/*
 * Defines a message type built on zzau.zze rather than plain zzau, with builders from zzau.zzb,
 * and with a stored initialization flag. Several fields start at non-zero values, and
 * dynamicMethod serves the flag, the field description, new instances, builders and a lazily made
 * shared parser.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzaf extends zzau.zze<zzaf, zzaf.zza> implements zzcf {
    public static final zzaf zzi;
    public static volatile zzcn<zzaf> zzk;
    public int zza;
    public int zze;
    public int zzf;
    public int zzh;
    public byte zzj = 2;
    /**
     * Field initializers run in every constructor, so the default instance made at load also
     * carries these starting values, for example zzc is -1 and zzd is 1.
     */
    public String zzb = "";
    public int zzc = -1;
    public int zzd = 1;
    public int zzg = -16777216;

    public static final class zza extends zzau.zzb<zzaf, zzaf.zza> implements zzcf {
        public zza() {
            super(zzaf.zzi);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        int i = 1;
        if (ordinal == 0) {
            return Byte.valueOf(this.zzj);
        }
        switch (ordinal) {
            case 1:
                // A null arg0 records 0 and any other object records 1, replacing the starting 2
                // in zzj.
                if (arg0 == null) {
                    i = 0;
                }
                this.zzj = (byte) i;
                return null;
            case 2:
                return zzau.zza(zzi, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new zzaf();
            case 4:
                return new zzaf.zza();
            case 5:
                return zzi;
            case 6:
                zzcn<zzaf> parser = zzk;
                if (parser == null) {
                    synchronized (zzaf.class) {
                        parser = zzk;
                        if (parser == null) {
                            // The parser is given the default instance zzi.
                            parser = new zzau.zzc<>(zzi);
                            zzk = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzaf instance = new zzaf();
        zzi = instance;
        zzau.zza(zzaf.class, instance);
    }
}
