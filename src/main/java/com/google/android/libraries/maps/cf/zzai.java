package com.google.android.libraries.maps.cf;

/**
 * Zoom arithmetic; offsets are given in eighths of a level.
 */
public final class zzai {

  public static float zzc(int zoom, int scale) {
    if (scale != 0) {
      // Example: zoom 10 with scale 4 gives 10.5.
      return zoom + scale / 8.0F;
    }
    // A zero offset drops four levels but never goes below 0, so zoom 3 gives 0.
    return Math.max(0, zoom - 4);
  }

  public static float zza(int zoom, int scale) {
    if (zoom > 0) {
      if (scale == 0) {
        // A zero offset means one level below zoom. With zoom at or below 0, the zoom is ignored.
        return zoom - 1;
      }
      return zoom + scale / 8.0F;
    }
    return scale / 8.0F;
  }

  public static float zzb(int zoom, int maxZoom) {
    // zero falls back to the default maximum
    if (maxZoom == 0) {
      return 30.0F;
    }
    return zoom + maxZoom / 8.0F;
  }

  public static float zzd(int zoom, int maxZoom) {
    // zero falls back to the default maximum
    if (maxZoom == 0) {
      return 30.0F;
    }
    return zoom + maxZoom / 8.0F;
  }

  public static boolean zze(int intFlags, int flag) {
    return (intFlags & flag) != 0;
  }
}
