/*
 * Batch container passed to zzcg.zza(zzcj). It holds five collections that start empty and are
 * filled by callers. The fields are final, so a batch changes by adding to or clearing these
 * collections, never by replacing them.
 */
package com.google.android.libraries.maps.ct;

import java.util.ArrayList;
import java.util.List;

public final class zzcj {
    public final List<com.google.android.libraries.maps.lc.zzbu> zza = new ArrayList<>();
    public final List<zzda> zzb = new ArrayList<>();
    public final List<com.google.android.libraries.maps.ij.zzag<com.google.android.libraries.maps.lc.zzas>> zzc = new ArrayList<>();
    public final com.google.android.libraries.maps.nc.zzah<com.google.android.libraries.maps.bj.zzac> zzd = new com.google.android.libraries.maps.nc.zzai<>();
    public final List<zzl> zze = new ArrayList<>();
}
