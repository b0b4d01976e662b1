/*
 * Defines a value holding an int zza, three single zzn fields, a list zzd of zzn and the flag byte
 * zzg; it extends zzau.zze, like zzn and zzr. dynamicMethod dispatches by ordinal, and the default
 * zzf is the template for the builder, field table and parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzq extends com.google.android.libraries.maps.lv.zzau.zze<zzq, zzq.zza> implements zzcf {
  public static volatile zzcn<zzq> zzh;
  public static final zzq zzf = new zzq();
  public int zza;
  public zzn zzb;
  public zzn zzc;
  public zzn zze;
  public byte zzg = 2;
  /**
   * Starts at the shared static zzcr.zzb, retyped through the raw zzbg type to a list of zzn.
   */
  public com.google.android.libraries.maps.lv.zzbg<zzn> zzd = (com.google.android.libraries.maps.lv.zzbg<zzn>) (com.google.android.libraries.maps.lv.zzbg) zzcr.zzb;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzq.class, zzf);
  }

  @Override
  public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
    int ordinal = method.ordinal();
    int i = 1;
    switch (ordinal) {
      case 0:
        return zzg;
      case 1:
        zzg = (byte) (arg0 == null ? 0 : i);
        return null;
      case 2: {
        // Five entries plus zzn.class, the element type of the list zzd, in the fifth slot; six in
        // all.
        Object[] objects = {"", "", "", "", zzn.class, ""};
        return com.google.android.libraries.maps.lv.zzau.zza(zzf,
            "",
            objects);
      }
      case 3:
        return new zzq();
      case 4:
        return new zzq.zza();
      case 5:
        return zzf;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzq.zzh;
        if (parser == null) {
          synchronized (zzq.class) {
            // Re-read inside the lock so a parser another thread just stored is returned rather
            // than replaced.
            parser = zzq.zzh;
            if (parser == null) {
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzf);
              zzq.zzh = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzq, zzq.zza> implements zzcf {
    public zza() {
      super(zzq.zzf);
    }
  }
}
