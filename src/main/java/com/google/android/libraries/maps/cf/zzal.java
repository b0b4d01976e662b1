package com.google.android.libraries.maps.cf;

/**
 * Style key with tag zza, level zzb and bias zzc, where -1, -1 and 0 mean unset. Lookups try bias,
 * then tag, then level.
 */
public final class zzal {

  /**
   * zze has every key unset, and zzf differs from it only by level 0.
   */
  public static final zzal zze = new zzal(
      -1L, -1, 0, null);

  public static final zzal zzf = new zzal(
      -1L, 0, 0, null);

  public final long zza;
  public final int zzb;
  public final int zzc;
  public final zzav zzd;

  public zzal(long key, int level, int bias, zzav style) {
    this.zza = key;
    this.zzb = level;
    this.zzc = bias;
    this.zzd = style;
  }

  public static zzak zzc() {
    return new zzak();
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof zzal)) {
      return false;
    }

    zzal o = (zzal) other;
    if (o == null) {
      return false;
    }

    // zzc is compared too, so keys differing only in bias are not equal. hashCode leaves it out,
    // which still keeps the two consistent.
    return this.zza == o.zza && this.zzb == o.zzb && this.zzc == o.zzc
        && com.google.android.libraries.maps.ij.zzab.zza(this.zzd, o.zzd);
  }

  @Override
  public final int hashCode() {
    int result = 31;
    // The long tag is cut to its low 32 bits for hashing.
    result = 31 * (result + (int) zza);
    result = (31 * result) + zzb;
    if (zzd != null) {
      result = (31 * result) + zzd.hashCode();
    }
    return result;
  }

  public final boolean zza() {
    // True when resolving needs a tag or bias lookup rather than a level lookup.
    return zza != -1L || zzc != 0;
  }

  public final boolean zzb() {
    // True only when all three keys hold their unset sentinels.
    return zza == -1L && zzb == -1 && zzc == 0;
  }

  /**
   * Resolves the style for the given zoom from a table.
   */
  public final zzav zza(zzam table, int zoom) {
    zzav result;

    if (table == null) {
      result = zzav.zzb;
    } else if (zzc != 0) {
      zzaw variant = table.zzb(zzc);
      // Bias variants take a float zoom, while tag and level variants use the int overload.
      result = variant.zza((float) zoom);
    } else if (zza != -1L) {
      zzaw variant = table.a_(zza);
      result = variant.zzb(zoom);
    } else if (zzb != -1) {
      zzaw variant = table.zza(zzb);
      result = variant.zzb(zoom);
    } else {
      result = zzav.zzb;
    }

    return result;
  }

  /**
   * Resolves the style for the given zoom from a source; combines {@link #zza(zzaz)} with the
   * zoom lookup.
   */
  public final zzav zza(zzaz source, int zoom) {
    zzav result;

    if (source == null) {
      result = zzav.zzb;
    } else if (zzc != 0) {
      result = source.zza(zzc).zza((float) zoom);
    } else if (zza != -1L) {
      result = source.zza(zza)
          .zzb(zoom);
    } else if (zzb != -1) {
      // The level is looked up as a long key, in the same source method as tags.
      result = source.zza((long) zzb)
          .zzb(zoom);
    } else {
      result = zzav.zzb;
    }
    return result;
  }

  /**
   * Returns the {@link zzaw} this key points to in the source.
   */
  public final zzaw zza(zzaz source) {
    zzaw result;
    if (source == null) {
      result = zzaw.zzg;
    } else if (zzc != 0) {
      result = source.zza(zzc);
    } else if (zza != -1L) {
      result = source.zza(zza);
    } else if (zzb != -1) {
      result = source.zza((long) zzb);
    } else {
      result = zzaw.zzg;
    }
    return result;
  }
}
