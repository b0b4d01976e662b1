/*
 * Defines a value with an int zza, three fields of type zza, one iz.zzb.zza field and the flag
 * byte zzg; it extends zzau.zze like zzi, and zzq and zzr hold it as a field. dynamicMethod maps
 * each ordinal from 0 to 6 to one job, and the default zzf is the shared template.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzn extends com.google.android.libraries.maps.lv.zzau.zze<zzn, zzn.zza> implements zzcf {
  public static volatile zzcn<zzn> zzh;
  public static final zzn zzf = new zzn();
  public int zza;
  public com.google.android.libraries.maps.mc.zza zzb;
  public com.google.android.libraries.maps.mc.zza zzc;
  public com.google.android.libraries.maps.mc.zza zzd;
  public com.google.android.libraries.maps.iz.zzb.zza zze;
  public byte zzg = 2;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzn.class, zzf);
  }

  @Override
  public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
    int ordinal = method.ordinal();
    int i = 1;
    switch (ordinal) {
      case 0:
        return zzg;
      case 1:
        // Overwrites the initial 2: null arg0 gives 0 and any other object gives 1.
        zzg = (byte) (arg0 == null ? 0 : i);
        return null;
      case 2: {
        // Five entries, as many as the instance fields other than the flag byte.
        Object[] objects = {"", "", "", "", ""};
        return com.google.android.libraries.maps.lv.zzau.zza(zzf,
            "",
            objects);
      }
      case 3:
        return new zzn();
      case 4:
        return new zzn.zza();
      case 5:
        return zzf;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzn.zzh;
        if (parser == null) {
          synchronized (zzn.class) {
            parser = zzn.zzh;
            if (parser == null) {
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzf);
              zzn.zzh = parser;
            }
          }
        }
        return parser;
      }
      default:
        // Ordinals above 6 reach this throw.
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzn, zzn.zza> implements zzcf {
    public zza() {
      super(zzn.zzf);
    }
  }
}
