/*
 * Style entry that adds a zoom range and a byte array to zzao and reports type 6 from zzh. The
 * first constructor keeps fixed rules, and the second resolves rules from the key. Either way,
 * zza(source) returns the zzD field of the rules resolved for that source.
 */
package com.google.android.libraries.maps.cf;

public final class zzap extends zzao {

  public final int zzb;
  public final int zzc;
  public final byte[] zza;

  public zzap(int minZoom, int maxZoom, byte[] data, zzav rules, zzal zoomKey,
      int zoom) {
    super(rules, zoomKey, zoom);
    this.zzb = minZoom;
    this.zzc = maxZoom;
    this.zza = data;
  }

  public zzap(int minZoom, int maxZoom, byte[] data, zzal zoomKey, int zoom) {
    super(zoomKey, zoom);
    this.zzb = minZoom;
    this.zzc = maxZoom;
    this.zza = data;
  }

  @Override
  public final int zzc() {
    return zzb;
  }

  @Override
  public final int zzd() {
    return zzc;
  }

  @Override
  public final int zza(zzaz source) {
    return zzb(source).zzD;
  }

  @Override
  public final com.google.android.apps.gmm.map.api.model.zzf zze() {
    return com.google.android.apps.gmm.map.api.model.zzf.zza;
  }

  @Override
  public final int zzh() {
    return 6;
  }
}
