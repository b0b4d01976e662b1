/*
 * Pairs a zzbc built from a style proto with a zzf built from that proto's options, substituting
 * the zzg default instance when options are null.
 */
package com.google.android.libraries.maps.cf;

public final class zzan {

  public final zzbc zza;
  public final zzf zzb;

  public zzan(zzbc descriptor, zzf options) {
    this.zza = descriptor;
    this.zzb = options;
  }

  public static zzan zza(com.google.android.libraries.maps.lc.zzu style) {
    com.google.android.libraries.maps.lc.zzg options = style.zzc;
    return new zzan(new zzbc(style),
        new zzf(options == null ? com.google.android.libraries.maps.lc.zzg.zzd : options));
  }
}
