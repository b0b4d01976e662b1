/*
 * Defines a message-style value with an int zza, three object fields and the byte zzf, whose
 * generic operations are dispatched in dynamicMethod by the ordinal of a zzau.zzf constant. The
 * static default instance zze is registered with zzau at class load, then serves as the template
 * for the builder zza, the field table of case 2 and the lazily made parser of case 6.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.machinelearning.zzfj;

public final class zzi extends com.google.android.libraries.maps.lv.zzau.zze<zzi, zzi.zza> implements zzcf {
  public static volatile zzcn<zzi> zzg;
  /**
   * Declared before the static block, so it is already built when registered; Java runs static
   * initializers in textual order.
   */
  public static final zzi zze = new zzi();
  public int zza;
  public zzfj.zze zzb;
  public com.google.android.libraries.maps.mc.zza zzc;
  public com.google.android.libraries.maps.iz.zzb.zza zzd;
  public byte zzf = 2;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzi.class, zze);
  }

  @Override
  public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
    int ordinal = method.ordinal();
    int i = 1;
    switch (ordinal) {
      case 0:
        return zzf;
      case 1:
        // Any non-null arg0 stores 1 and null stores 0; until this runs, case 0 returns the
        // initial 2.
        zzf = (byte) (arg0 == null ? 0 : i);
        return null;
      case 2: {
        Object[] objects = {"", "", "", ""};
        return com.google.android.libraries.maps.lv.zzau.zza(zze,
            "",
            objects);
      }
      case 3:
        return new zzi();
      case 4:
        return new zzi.zza();
      case 5:
        return zze;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzi.zzg;
        if (parser == null) {
          synchronized (zzi.class) {
            parser = zzi.zzg;
            if (parser == null) {
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zze);
              zzi.zzg = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzi, zzi.zza> implements zzcf {
    public zza() {
      super(zzi.zze);
    }
  }
}
