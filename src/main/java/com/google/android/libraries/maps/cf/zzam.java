package com.google.android.libraries.maps.cf;

/**
 * Lookup table for style groups.
 */
public interface zzam {

  /**
   * One lookup per key kind, matching zzal's tag, level and bias.
   */
  zzaw a_(long key);

  zzaw zza(int level);

  zzaw zzb(int bias);

}
