/*
 * Defines a value with an int zza, a zzaz field, a zzy field and the flag byte zze, all reached
 * through the ordinal switch in dynamicMethod. Unlike zzi it extends zzau directly and its builder
 * extends zzau.zza; the default instance zzd backs the builder, the field table and the shared
 * parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzj extends com.google.android.libraries.maps.lv.zzau<zzj, zzj.zza> implements zzcf {
  public static volatile zzcn<zzj> zzf;
  public static final zzj zzd = new zzj();
  public int zza;
  public zzaz zzb;
  public zzy zzc;
  public byte zze = 2;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzj.class, zzd);
  }

  @Override
  public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
    int ordinal = method.ordinal();
    int i = 1;
    switch (ordinal) {
      case 0:
        return zze;
      case 1:
        zze = (byte) (arg0 == null ? 0 : i);
        return null;
      case 2: {
        // Three entries, one per instance field besides the flag byte, passed with the default
        // instance to build the field table.
        Object[] objects = {"", "", ""};
        return com.google.android.libraries.maps.lv.zzau.zza(zzd,
            "", objects);
      }
      case 3:
        return new zzj();
      case 4:
        return new zzj.zza();
      case 5:
        return zzd;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzf;
        if (parser == null) {
          synchronized (zzj.class) {
            // Read again under the lock so a thread that waited here reuses the parser another
            // thread just stored instead of making a second one.
            parser = zzf;
            if (parser == null) {
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzd);
              zzf = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzj, zzj.zza> implements zzcf {
    public zza() {
      super(zzj.zzd);
    }
  }
}
