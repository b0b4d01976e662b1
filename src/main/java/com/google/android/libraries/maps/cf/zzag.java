/*
 * Converts a wire number to its zzah constant, yielding null for unknown numbers.
 */
package com.google.android.libraries.maps.cf;

public final class zzag implements com.google.android.libraries.maps.lv.zzax {

  @Override
  public final com.google.android.libraries.maps.lv.zzay zza(int number) {
    return zzah.zza(number);
  }
}
