/*
 * Read-only adapter exposing a map's values and a generation number through bj.zzap. It stores the
 * given map without copying, so zza() returns a values view that reflects later changes to that
 * map.
 */
package com.google.android.libraries.maps.ct;

import java.util.Collection;
import java.util.Map;

public final class zzcb implements com.google.android.libraries.maps.bj.zzap {
    public final Map<com.google.android.libraries.maps.lc.zzas, com.google.android.libraries.maps.bj.zzas> zza;
    public final int zzb;

    public zzcb(Map<com.google.android.libraries.maps.lc.zzas, com.google.android.libraries.maps.bj.zzas> ops, int generation) {
        this.zza = ops;
        this.zzb = generation;
    }

    @Override
    public final Collection<com.google.android.libraries.maps.bj.zzas> zza() {
        return this.zza.values();
    }

    @Override
    public final int zzb() {
        return this.zzb;
    }
}
