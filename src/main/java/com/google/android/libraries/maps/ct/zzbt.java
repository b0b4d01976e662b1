/*
 * Abstract pair of an optional cf.zzb key and an optional zzad location, built through the static
 * factory. zzc and zzd report which part is non-null.
 */
package com.google.android.libraries.maps.ct;

public abstract class zzbt {
    public abstract com.google.android.libraries.maps.cf.zzb zza();

    public abstract com.google.android.apps.gmm.map.api.model.zzad zzb();

    public static zzbt zza(com.google.android.libraries.maps.cf.zzb key,
            com.google.android.apps.gmm.map.api.model.zzad location) {
        return new zzb(key, location);
    }

    public final boolean zzc() {
        return zza() != null;
    }

    public final boolean zzd() {
        return zzb() != null;
    }
}
