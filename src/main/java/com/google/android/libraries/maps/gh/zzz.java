/*
 * Holds six static ij.zzs instances, each pairing an li.zzs nested type or li.zza with an lk or je
 * type. It overrides zza to copy a completeness value from li.zzs statistics into a je.zzd
 * builder. zzv keeps an instance of this class to build its statistics protos.
 */
package com.google.android.libraries.maps.gh;

public final class zzz extends zzc {
    public static final com.google.android.libraries.maps.ij.zzs<com.google.android.libraries.maps.li.zzs.zza, com.google.android.libraries.maps.lk.zza> zza = new zzx();
    public static final com.google.android.libraries.maps.ij.zzs<com.google.android.libraries.maps.li.zzs.zzd, com.google.android.libraries.maps.lk.zzd> zzb = new zzac();
    public static final com.google.android.libraries.maps.ij.zzs<com.google.android.libraries.maps.li.zza, com.google.android.libraries.maps.je.zzb> zzc = new zzy();
    public static final com.google.android.libraries.maps.ij.zzs<com.google.android.libraries.maps.li.zzs.zzg, com.google.android.libraries.maps.lk.zzj> zzd = new zzae();
    public static final com.google.android.libraries.maps.ij.zzs<com.google.android.libraries.maps.li.zzs.zzc, com.google.android.libraries.maps.lk.zzb> zze = new zzaa();
    public static final com.google.android.libraries.maps.ij.zzs<com.google.android.libraries.maps.li.zzs.zze, com.google.android.libraries.maps.lk.zzf> zzf_2 = new zzab();

    @Override
    public final void zza(com.google.android.libraries.maps.li.zzs stats,
            com.google.android.libraries.maps.je.zzd.zza builder) {
        com.google.android.libraries.maps.li.zzs.zzf completeness = com.google.android.libraries.maps.li.zzs.zzf.zza(stats.zzh);
        // An unknown value is treated as COMPLETE.
        int i = (completeness == null ? com.google.android.libraries.maps.li.zzs.zzf.COMPLETE : completeness).ordinal();
        // Only ordinal 1 writes anything: PARTIAL's number goes into zzf_2 with presence bit 2,
        // and every other ordinal returns with the builder unchanged.
        if (i == 1) {
            com.google.android.libraries.maps.lk.zzh h = com.google.android.libraries.maps.lk.zzh.PARTIAL;
            // Same once-only zzb() step as the other builders, run before the first field write.
            if (builder.zzc_3) {
                builder.zzb();
                builder.zzc_3 = false;
            }
            com.google.android.libraries.maps.je.zzd instance = (com.google.android.libraries.maps.je.zzd) builder.zzb_4;
            instance.zzf_2 = h.getNumber();
            instance.zza_6 |= 2;
        }
    }
}
