/*
 * Wraps one list field zza whose elements are zzm values, plus the flag byte zzc; zzm in turn
 * holds a list of zzk, so zzl is the outer level of a nested list. dynamicMethod dispatches on the
 * ordinal, and the default zzb backs the builder and parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzl extends com.google.android.libraries.maps.lv.zzau<zzl, zzl.zza> implements zzcf {
  public static volatile zzcn<zzl> zzd;
  public static final zzl zzb = new zzl();
  public byte zzc = 2;
  /**
   * Every new instance starts out pointing at the one static zzcr.zzb object; the double cast
   * through the raw zzbg type is what lets Java assign it to a field typed for zzm.
   */
  public com.google.android.libraries.maps.lv.zzbg<zzm> zza = (com.google.android.libraries.maps.lv.zzbg<zzm>) (com.google.android.libraries.maps.lv.zzbg) zzcr.zzb;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzl.class, zzb);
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
        // zzm.class, the element type of zza, is passed next to the other entry.
        Object[] objects = {"", zzm.class};
        return com.google.android.libraries.maps.lv.zzau.zza(zzb,
            "", objects);
      }
      case 3:
        return new zzl();
      case 4:
        return new zzl.zza();
      case 5:
        return zzb;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzl.zzd;
        if (parser == null) {
          synchronized (zzl.class) {
            parser = zzl.zzd;
            if (parser == null) {
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzb);
              zzl.zzd = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzl, zzl.zza> implements zzcf {
    public zza() {
      super(zzl.zzb);
    }
  }
}
