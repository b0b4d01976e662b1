/*
 * Holds two final public references, passed in as a source and a style, fixed at construction.
 */
package com.google.android.libraries.maps.cf;

public final class zzaf {
  public final com.google.android.apps.gmm.map.api.model.zzf zza;
  public final com.google.android.libraries.maps.ca.zze zzb;

  public zzaf(
      com.google.android.apps.gmm.map.api.model.zzf source,
      com.google.android.libraries.maps.ca.zze style) {
    this.zza = source;
    this.zzb = style;
  }
}
