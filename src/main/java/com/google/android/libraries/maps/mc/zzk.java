/*
 * Defines a small value holding an int zza and one zza reference, with the flag byte zzd;
 * dynamicMethod switches on the ordinal to read or set the flag, build the field table, create
 * instances or builders, return the default zzc, or return the single parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzk extends com.google.android.libraries.maps.lv.zzau<zzk, zzk.zza> implements zzcf {
  /**
   * Volatile, so a parser stored by one thread inside the lock is seen fully built by threads that
   * read it without locking.
   */
  public static volatile zzcn<zzk> zze;
  public static final zzk zzc = new zzk();
  public int zza;
  public com.google.android.libraries.maps.mc.zza zzb;
  public byte zzd = 2;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzk.class, zzc);
  }

  @Override
  public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
    int ordinal = method.ordinal();
    int i = 1;
    switch (ordinal) {
      case 0:
        return zzd;
      case 1:
        // Example: a call with arg0 = null leaves zzd at 0, and any other object leaves it at 1.
        zzd = (byte) (arg0 == null ? 0 : i);
        return null;
      case 2: {
        Object[] objects = {"", ""};
        return com.google.android.libraries.maps.lv.zzau.zza(zzc,
            "", objects);
      }
      case 3:
        return new zzk();
      case 4:
        return new zzk.zza();
      case 5:
        return zzc;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzk.zze;
        if (parser == null) {
          synchronized (zzk.class) {
            parser = zzk.zze;
            if (parser == null) {
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
              zzk.zze = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzk, zzk.zza> implements zzcf {
    public zza() {
      super(zzk.zzc);
    }
  }
}
