/*
 * Completion kinds. zzca picks PARTIAL when label.zzl() holds and FULL otherwise, and stores the
 * mapped zzcc state.
 */
package com.google.android.libraries.maps.ct;

public enum zzcf {
    FULL(zzcc.FULL),
    PARTIAL(zzcc.PARTIAL);

    public final zzcc zzc;

    zzcf(zzcc state) {
        this.zzc = state;
    }
}
