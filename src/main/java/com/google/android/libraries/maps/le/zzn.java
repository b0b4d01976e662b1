/*
 * Holds a record of many scalar and string fields, a zzai field, a zzbc field and two string
 * lists. It follows the same default-instance, dynamicMethod, builder and cached-parser pattern as
 * the other types here. Field initializers set the eight strings and zzk, and the constructor then
 * sets zzl, zzp, zzq and zzr, which have no initializers of their own.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzaw;
import com.google.android.libraries.maps.lv.zzbc;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzn extends zzau<zzn, zzn.zza> implements zzcf {
    public static volatile zzcn<zzn> zzu;
    public static final zzn zzt = new zzn();
    public int zza_6;
    public float zzj;
    public boolean zzm;
    public zzai zzn_2;
    public int zzo;
    public boolean zzs;
    public String zzb = "";
    public String zzc = "";
    public String zzd = "";
    public String zze = "";
    public String zzf = "";
    public String zzg = "";
    public String zzh = "";
    public String zzi = "";
    /**
     * Starts from the shared zzaw.zzb value, as in zzg.
     */
    public zzbc zzk = zzaw.zzb;
    public zzbg<String> zzl;
    public String zzp;
    public zzbg<String> zzq;
    public String zzr;

    static {
        zzau.zza(zzn.class, zzt);
    }

    public zzn() {
        // One chained assignment gives zzl, and through the local also zzq, the same shared
        // zzcr.zzb instance. The cast to zzcr is checked at run time and would throw
        // ClassCastException if zzcr.zzb belonged to another class.
        zzcr emptyList = (zzcr) (zzl = (zzbg<String>) (zzbg) zzcr.zzb);
        zzp = "";
        zzq = emptyList;
        zzr = "";
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg, Object extraArg) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    // The only entry that is not a string is the enum checker from
                    // le.zza.zza_2.zza().
                    Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "",
                            "", "", com.google.android.libraries.maps.le.zza.zza_2.zza(), "", "", "",
                            "", ""};
                    return zzau.zza(zzt,
                            "",
                            objects);
                }
            case 3:
                return new zzn();
            case 4:
                return new zzn.zza();
            case 5:
                return zzt;
            case 6:
                {
                    // Lazily create the shared parser.
                    zzcn parser = zzn.zzu;
                    if (parser == null) {
                        synchronized (zzn.class) {
                            parser = zzn.zzu;
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzt);
                                zzn.zzu = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzn, zzn.zza> implements zzcf {
        public zza() {
            super(zzn.zzt);
        }
    }
}
