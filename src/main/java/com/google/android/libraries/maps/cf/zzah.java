/*
 * Enumerates three draw-order values, each carrying a fixed integer number. zza converts a number
 * back to its constant, and the shared zzd converter exposes that lookup through the zzax
 * interface.
 */
package com.google.android.libraries.maps.cf;

/**
 * Draw order relative to labels and callouts.
 */
public enum zzah implements com.google.android.libraries.maps.lv.zzay {

  DEFAULT(0),

  DRAW_OVER_LABELS(1),

  DRAW_OVER_LABELS_AND_CALLOUTS(2);

  @Override
  public final int getNumber() {
    return this.zze;
  }

  public static zzah zza(int number) {
    switch (number) {
      case 0:
        return DEFAULT;
      case 1:
        return DRAW_OVER_LABELS;
      case 2:
        return DRAW_OVER_LABELS_AND_CALLOUTS;
      default:
        // Unknown numbers yield null rather than throwing, so callers must handle an unrecognized
        // value.
        return null;
    }
  }

  public static final com.google.android.libraries.maps.lv.zzax<zzah> zzd = new zzag();
  public final int zze;

  private zzah(int number) {
    this.zze = number;
  }

  @Override
  public final String toString() {
    return "<" + zzah.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this))
        + " number=" + getNumber() + " name=" + name() + ">";
  }
}
