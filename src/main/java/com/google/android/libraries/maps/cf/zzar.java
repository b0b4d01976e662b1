/*
 * Style entry of type 2 that extends zzas with a rule group (zza), tile width and height, a
 * priority, label, icon and point specs, and color and size arrays. The static zza test accepts
 * entries of this type whose rules have entries, except when rules.zzc() holds and the label
 * spec's zzd is empty. zzd(source) chooses between the stored group and the one the zoom key
 * points to. zzc(source) uses that group to ask whether any of its rules has zzb() set, caching
 * the answer on the group.
 */
package com.google.android.libraries.maps.cf;

public final class zzar extends zzas {

  @Override
  public final int zzh() {
    return 2;
  }

  public final zzaw zza;
  public int zzn;
  public int zzo;

  public final int zzb;
  public final int zzc;

  public final int zzd;

  public final com.google.android.libraries.maps.bj.zzav.zzh zze;
  public final com.google.android.libraries.maps.bj.zzav.zzj zzf_2;
  public final com.google.android.libraries.maps.bj.zzav.zzk zzg;

  public final boolean zzh;

  public final int[] zzi;
  public final int[] zzm;

  /**
   * zzh() is checked first, so the && chain short-circuits before the cast to zzar for entries of
   * any other type.
   */
  public static boolean zza(zzr style, zzav rules) {
    return
        style.zzh() == 2
            && rules.zzn.length != 0
            && !(rules.zzc() && ((zzar) style).zze.zzd.isEmpty());
  }

  public final boolean zzc(zzaz source) {
    // With an empty tile array the group is never consulted and the answer is false.
    if (zzp.length > 0) {
      zzaw variant = zzd(source);
      // Computed once: whether any rule of the group has zzb() set.
      if (variant.zze == null) {
        // Set to false before scanning, so the Boolean stays non-null afterwards and later calls
        // skip the scan; the outer loop stops as soon as it turns true.
        variant.zze = false;
        for (int i = 0; i < variant.zzb.length && !variant.zze; i++) {
          zzav s = variant.zzb[i];
          for (zzat l : s.zzn) {
            if (l.zzb()) {
              variant.zze = true;
              break;
            }
          }
        }
      }
      if (variant.zze) {
        return true;
      }
    }
    return false;
  }

  public final zzaw zzd(zzaz source) {
    zzaw result = zza;

    // The key's group replaces the stored one only for key-built entries (first and third
    // constructors) when a source is given and the key is not fully unset.
    if (zzk && source != null && !zzj.zzb()) {
      result = zzj.zza(source);
    }
    return result;
  }

  @Override
  public final com.google.android.apps.gmm.map.api.model.zzf zze() {
    // Returns null when no point spec was given; otherwise wraps the spec's zzb value through
    // zzf.zzb.
    if (zzg != null) {
      return com.google.android.apps.gmm.map.api.model.zzf.zzb(zzg.zzb);
    }
    return null;
  }

  public zzar(
      float scale,
      float size,
      int minZoom,
      int maxZoom,
      com.google.android.apps.gmm.map.api.model.zzad[] tiles,
      int[] colors,
      int[] sizes,
      zzaw ruleKey,
      zzal zoomKey,
      int order,
      int tileWidth,
      int tileHeight,
      int priority,
      com.google.android.libraries.maps.bj.zzav.zzh labelSpec,
      com.google.android.libraries.maps.bj.zzav.zzj iconSpec,
      com.google.android.libraries.maps.bj.zzav.zzk pointSpec,
      boolean labelsOnly,
      int zoom) {
    super(zoomKey, zoom, scale, size, minZoom, maxZoom, tiles, order);
    this.zza = ruleKey;
    this.zzb = tileWidth;
    this.zzc = tileHeight;
    this.zzd = priority;
    this.zze = labelSpec;
    this.zzf_2 = iconSpec;
    this.zzg = pointSpec;
    this.zzh = labelsOnly;

    this.zzi = colors;
    this.zzm = sizes;
  }

  public zzar(
      float scale,
      float size,
      int minZoom,
      int maxZoom,
      com.google.android.apps.gmm.map.api.model.zzad[] tiles,
      int[] colors,
      int[] sizes,
      zzaw ruleKey,
      int order,
      int tileWidth,
      int tileHeight,
      int priority,
      com.google.android.libraries.maps.bj.zzav.zzh labelSpec,
      com.google.android.libraries.maps.bj.zzav.zzj iconSpec,
      com.google.android.libraries.maps.bj.zzav.zzk pointSpec,
      boolean labelsOnly,
      int zoom) {
    // A zoom of -1 takes the group's zzc() rules, and any other zoom picks the group's variant
    // through zzb(zoom). These entries therefore keep fixed rules and never resolve through a key.
    super(
        zoom == -1 ? ruleKey.zzc() : ruleKey.zzb(zoom),
        scale,
        size,
        minZoom,
        maxZoom,
        tiles,
        order);
    this.zza = ruleKey;
    this.zzb = tileWidth;
    this.zzc = tileHeight;
    this.zzd = priority;
    this.zze = labelSpec;
    this.zzf_2 = iconSpec;
    this.zzg = pointSpec;
    this.zzh = labelsOnly;

    this.zzi = colors;
    this.zzm = sizes;
  }

  public zzar(
      float scale,
      float size,
      int minZoom,
      int maxZoom,
      com.google.android.apps.gmm.map.api.model.zzad[] tiles,
      zzaw ruleKey,
      zzal zoomKey,
      int order,
      int tileWidth,
      int tileHeight,
      int priority,
      com.google.android.libraries.maps.bj.zzav.zzh labelSpec,
      com.google.android.libraries.maps.bj.zzav.zzj iconSpec,
      com.google.android.libraries.maps.bj.zzav.zzk pointSpec,
      boolean labelsOnly,
      int zoom) {
    // Delegates with colors taken from the first tile's zza and no sizes, so tiles must hold at
    // least one element or this throws.
    this(
        scale,
        size,
        minZoom,
        maxZoom,
        tiles,
        tiles[0].zza,
        null,
        ruleKey,
        zoomKey,
        order,
        tileWidth,
        tileHeight,
        priority,
        labelSpec,
        iconSpec,
        pointSpec,
        labelsOnly,
        zoom);
  }
}
