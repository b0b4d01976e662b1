/*
 * Style entry that adds scale and size floats, a minimum and maximum zoom, a tile array and an
 * order value to zzao, and overrides zzao's defaults with them. Its two constructors mirror
 * zzao's: one keeps fixed rules, the other resolves rules from a zoom key at a stored zoom.
 */
package com.google.android.libraries.maps.cf;

public class zzas extends zzao {

  public final float zza;
  public final float zzb;

  public final int zzc;
  public final int zzd;
  public final com.google.android.apps.gmm.map.api.model.zzad[] zzp;
  public final int zzq;

  @Override
  public final float zza() {
    return zza;
  }

  @Override
  public final float zzb() {
    return zzb;
  }

  @Override
  public final int zzc() {
    return zzc;
  }

  @Override
  public final int zzd() {
    return zzd;
  }

  /**
   * Returns zzD of the rules zzb(source) yields, which are resolved at the stored zoom for
   * key-based entries and are the fixed rules otherwise.
   */
  @Override
  public final int zza(zzaz source) {
    return zzb(source).zzD;
  }

  public zzas(
      zzav rules,
      float scale,
      float size,
      int minZoom,
      int maxZoom,
      com.google.android.apps.gmm.map.api.model.zzad[] tiles,
      int order) {
    super(rules);
    this.zzc = minZoom;
    this.zzd = maxZoom;
    this.zzp = tiles;
    this.zzq = order;

    this.zza = scale;
    this.zzb = size;
  }

  public zzas(
      zzal zoomKey,
      int zoom,
      float scale,
      float size,
      int minZoom,
      int maxZoom,
      com.google.android.apps.gmm.map.api.model.zzad[] tiles,
      int order) {
    super(zoomKey, zoom);
    this.zzc = minZoom;
    this.zzd = maxZoom;
    this.zzp = tiles;
    this.zzq = order;

    this.zza = scale;
    this.zzb = size;
  }
}
