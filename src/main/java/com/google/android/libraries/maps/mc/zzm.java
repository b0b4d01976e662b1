/*
 * Holds one list field zza of zzk values and the flag byte zzc, and is itself the element type of
 * the list in zzl. All generic work goes through the ordinal switch in dynamicMethod, with the
 * default instance zzb as template for the builder, the field table and the parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzm extends com.google.android.libraries.maps.lv.zzau<zzm, zzm.zza> implements zzcf {
  public static volatile zzcn<zzm> zzd;
  public static final zzm zzb = new zzm();
  public byte zzc = 2;
  /**
   * Starts at the shared static zzcr.zzb, retyped through the raw zzbg type to hold zzk.
   */
  public com.google.android.libraries.maps.lv.zzbg<zzk> zza = (com.google.android.libraries.maps.lv.zzbg<zzk>) (com.google.android.libraries.maps.lv.zzbg) zzcr.zzb;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzm.class, zzb);
  }

  @Override
  public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
    int ordinal = method.ordinal();
    int i = 1;
    switch (ordinal) {
      case 0:
        return zzc;
      case 1:
        zzc = (byte) (arg0 == null ? 0 : i);
        return null;
      case 2: {
        // zzk.class is the element type of the list field zza.
        Object[] objects = {"", zzk.class};
        return com.google.android.libraries.maps.lv.zzau.zza(zzb,
            "", objects);
      }
      case 3:
        return new zzm();
      case 4:
        return new zzm.zza();
      case 5:
        return zzb;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzm.zzd;
        if (parser == null) {
          synchronized (zzm.class) {
            // Second read under the lock: if another thread stored a parser meanwhile, that one is
            // reused.
            parser = zzm.zzd;
            if (parser == null) {
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzb);
              zzm.zzd = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzm, zzm.zza> implements zzcf {
    public zza() {
      super(zzm.zzb);
    }
  }
}
