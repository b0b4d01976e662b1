/*
 * Defines a value with an int zza, three zzaa fields, one jq.zzc.zza field and the flag byte zzg,
 * handled through the ordinal switch in dynamicMethod. The static default zzf is registered when
 * the class loads and is used to start builders, build the field table and create the one shared
 * parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzo extends com.google.android.libraries.maps.lv.zzau<zzo, zzo.zza> implements zzcf {
  public static volatile zzcn<zzo> zzh;
  /**
   * Must be built before the static block, which runs after it in textual order and registers it.
   */
  public static final zzo zzf = new zzo();
  public int zza;
  public zzaa zzb;
  public zzaa zzc;
  public zzaa zzd;
  public com.google.android.libraries.maps.jq.zzc.zza zze;
  public byte zzg = 2;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzo.class, zzf);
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
        Object[] objects = {"", "", "", "", ""};
        return com.google.android.libraries.maps.lv.zzau.zza(zzf,
            "",
            objects);
      }
      case 3:
        return new zzo();
      case 4:
        return new zzo.zza();
      case 5:
        return zzf;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzo.zzh;
        if (parser == null) {
          synchronized (zzo.class) {
            parser = zzo.zzh;
            if (parser == null) {
              // Only one thread at a time reaches this, while holding the class lock, so the field
              // is set at most once.
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzf);
              zzo.zzh = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzo, zzo.zza> implements zzcf {
    public zza() {
      super(zzo.zzf);
    }
  }
}
