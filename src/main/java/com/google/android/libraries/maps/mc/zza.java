/*
 * Declares zza with two int fields and fourteen references to other types of this package. All of
 * its per-type work runs through dynamicMethod, keyed on the ordinal of its zzf argument. The
 * static default instance zzq seeds every zza_2 builder and the zzau.zzc cached in zzs, and is
 * handed to zzau.zza when the class loads.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zza extends com.google.android.libraries.maps.lv.zzau<zza, zza.zza_2> implements zzcf {
    public static final zza zzq = new zza();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zza> zzs;
    public int zza_6;
    public int zzb;
    public zzax zzc;
    public zzh zzd;
    public zzaa zze;
    public zzbh zzf;
    public zzy zzg;
    public zzj zzh;
    public zzaz zzi;
    public zzz zzj;
    public com.google.android.libraries.maps.mc.zzf zzk;
    public zzac zzl;
    public zzae zzm;
    public zzab zzn;
    public zzad zzo;
    public zzx zzp;
    /**
     * Starts at 2, a value ordinal 1 never writes because it stores only 0 or 1. So ordinal 0
     * returns 2 until a call with ordinal 1 sets it to 1 for a non-null arg0, or to 0 for a null
     * one.
     */
    public byte zzr = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zza.class, zzq);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        zzcn<zza> created;
        int i = method.ordinal();
        if (i == 0) {
            return zzr;
        }
        if (i == 1) {
            zzr = (byte) (arg0 == null ? 0 : 1);
            return null;
        }
        if (i == 2) {
            // The array has sixteen entries, the same count as the instance fields other than zzr.
            return zza(zzq, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
        }
        if (i == 3) {
            return new zza();
        }
        if (i == 4) {
            return new zza_2();
        }
        if (i == 5) {
            return zzq;
        }
        if (i != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked lazy initialization of the shared instance.
        zzcn<zza> existing = zzs;
        if (existing == null) {
            synchronized (zza.class) {
                created = zzs;
                if (created == null) {
                    created = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzq);
                    zzs = created;
                }
            }
            return created;
        }
        return existing;
    }

    public static final class zza_2 extends com.google.android.libraries.maps.lv.zzau.zza<zza, zza_2> implements zzcf {
        public zza_2() {
            super(zza.zzq);
        }
    }
}
