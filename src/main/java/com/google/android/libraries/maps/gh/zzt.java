/*
 * Wraps three optional values behind abstract getters: zza(String) compares the first with
 * gg.zza.zza(key), and zzd returns the int held by the second's zzw.
 */
package com.google.android.libraries.maps.gh;

public abstract class zzt {
    public final boolean zza(String key) {
        // Presence is checked through zzae.zzb before zzb() reads the value.
        com.google.android.libraries.maps.ij.zzae.zzb(zza().zza());
        return zza().zzb().equals(com.google.android.libraries.maps.gg.zza.zza(key));
    }
    public final int zzd() {
        com.google.android.libraries.maps.ij.zzae.zzb(zzb().zza());
        return zzb().zzb().zza();
    }
    public abstract com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.gg.zza> zza();
    public abstract com.google.android.libraries.maps.ij.zzaa<zzw> zzb();
    public abstract com.google.android.libraries.maps.ij.zzaa<Integer> zzc();
}
