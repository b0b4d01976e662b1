/*
 * Base style entry holding a fixed zzav, a zzal key and a flag that chooses between them. The one-
 * and three-argument constructors leave the flag false, so zza(source, zoom) returns the fixed
 * rules. The key-only constructor sets the flag, so a non-empty key is resolved against the source
 * at the stored zoom. The remaining accessors return fixed defaults (0, 30, -1) that zzas and zzap
 * override.
 */
package com.google.android.libraries.maps.cf;

public class zzao implements zzr {

  public final zzal zzj;
  public final zzav zza_5;

  public final boolean zzk;
  public final int zzl;

  public zzao(zzav rules) {
    zza_5 = rules;

    // Rules that are null or equal to zzav.zzb get the shared empty key zzal.zze instead of a key
    // wrapping them.
    if (rules != null && !rules.equals(zzav.zzb)) {
      zzak builder = new zzak();
      builder.zzd = rules;
      com.google.android.libraries.maps.ij.zzae.zza(rules != null);
      zzj = builder.zza();
    } else {
      zzj = zzal.zze;
    }
    zzk = false;
    zzl = 0;
  }

  public zzao(zzav rules, zzal zoomKey, int zoom) {
    this.zza_5 = rules;
    this.zzj = zoomKey;
    this.zzk = false;
    this.zzl = zoom;
  }

  public zzao(zzal zoomKey, int zoom) {
    this.zzj = zoomKey;
    this.zza_5 = zzav.zzb;
    this.zzk = true;
    this.zzl = zoom;
  }

  public final zzav zza(zzaz source, int zoom) {
    if (!zzk || source == null || zzj.zzb()) {
      // Zoom agnostic.
      return zza_5;
    } else {
      // Converts from a zoom based key to a real style.
      return zzj.zza(source, zoom);
    }
  }

  @Override
  public final zzav zzb(zzaz source) {
    return zza(source, zzk ? zzl : 0);
  }

  @Override
  public int zza(zzaz source) {
    return 0;
  }

  public float zza() {
    return 0.0F;
  }

  public float zzb() {
    return 30.0F;
  }

  @Override
  public int zzc() {
    return 0;
  }

  @Override
  public int zzd() {
    return 0;
  }

  @Override
  public boolean zzl() {
    return zzk && zzj.zza();
  }

  @Override
  public final zzal zzj() {
    return zzj;
  }

  @Override
  public final int zzk() {
    return zzl;
  }

  public com.google.android.apps.gmm.map.api.model.zzf zze() {
    return com.google.android.apps.gmm.map.api.model.zzf.zza;
  }

  @Override
  public int zzh() {
    return -1;
  }
}
