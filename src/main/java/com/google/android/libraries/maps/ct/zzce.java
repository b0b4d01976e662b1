/*
 * Outcomes passed to zzca.zza(zzk, zzce), each mapped to the zzcc state stored in the entry.
 */
package com.google.android.libraries.maps.ct;

public enum zzce {
    TRUMPED(zzcc.TRUMPED),
    REPRESSED(zzcc.REPRESSED);

    public final zzcc zzc;

    zzce(zzcc state) {
        this.zzc = state;
    }
}
