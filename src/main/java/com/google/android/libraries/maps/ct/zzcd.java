/*
 * Mutable pooled logging entry. zza() resets it, marking both ints with -559038737 and clearing
 * its references, and returns the same object.
 */
package com.google.android.libraries.maps.ct;

public final class zzcd {
    public int zza;
    public com.google.android.libraries.maps.lc.zzas zzb;
    public zzcc zzc;
    public int zzd;
    public com.google.android.apps.gmm.map.api.model.zzn zze;

    public final zzcd zza() {
        this.zza = -559038737;
        this.zzd = -559038737;
        this.zzb = null;
        this.zzc = null;
        this.zze = null;
        return this;
    }
}
