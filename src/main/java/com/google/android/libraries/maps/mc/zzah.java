/*
 * Declares zzah, which holds an int, eight single references and two lists: zzb of mc.zze and zzg
 * of zzas. It is built on zzau.zze with a builder on zzau.zzb. dynamicMethod dispatches on the zzf
 * ordinal like its neighbours, but in an if-else chain. Ordinals 0 and 1 read and set zzm, 2 makes
 * a field table that also names the two list element classes, 3 to 5 give a new instance, a
 * builder and the default zzl, and 6 returns a zzau.zzc made once.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzah extends com.google.android.libraries.maps.lv.zzau.zze<zzah, zzah.zza> implements zzcf {
    public static final zzah zzl = new zzah();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzah> zzn;
    public int zza;
    public zzo zzc;
    public zzp zzd;
    public zzaq zze;
    public com.google.android.libraries.maps.mc.zza zzf;
    public com.google.android.libraries.maps.me.zza zzh;
    public zzw zzi;
    public zzl zzj;
    public zzai zzk;
    public byte zzm = 2;
    /**
     * Starts at the shared value zzcr.zzb, cast through the raw zzbg type so one untyped value
     * fits a typed field. zzg starts at the very same object.
     */
    public com.google.android.libraries.maps.lv.zzbg<com.google.android.libraries.maps.mc.zze> zzb = (com.google.android.libraries.maps.lv.zzbg<com.google.android.libraries.maps.mc.zze>) (com.google.android.libraries.maps.lv.zzbg) zzcr.zzb;
    public com.google.android.libraries.maps.lv.zzbg<zzas> zzg = (com.google.android.libraries.maps.lv.zzbg<zzas>) (com.google.android.libraries.maps.lv.zzbg) zzcr.zzb;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzah.class, zzl);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        zzcn<zzah> created;
        int i = method.ordinal();
        if (i == 0) {
            return zzm;
        }
        if (i == 1) {
            zzm = (byte) (arg0 == null ? 0 : 1);
            return null;
        }
        if (i == 2) {
            // Thirteen entries: one per instance field except zzm, eleven in all, plus the two
            // class literals for the element types of zzb and zzg.
            return zza(zzl, "", new Object[]{"", "", com.google.android.libraries.maps.mc.zze.class, "", "", "", "", "", "", zzas.class, "", "", ""});
        } else if (i == 3) {
            return new zzah();
        } else {
            if (i == 4) {
                return new zzah.zza();
            }
            if (i == 5) {
                return zzl;
            }
            if (i != 6) {
                throw new UnsupportedOperationException();
            }
            // Double-checked lazy initialization of the shared instance.
            zzcn<zzah> existing = zzn;
            if (existing == null) {
                synchronized (zzah.class) {
                    created = zzn;
                    if (created == null) {
                        created = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzl);
                        zzn = created;
                    }
                }
                return created;
            }
            return existing;
        }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzah, zzah.zza> implements zzcf {
        public zza() {
            super(zzah.zzl);
        }
    }
}
