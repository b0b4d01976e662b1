/*
 * Defines the widest value here: an int zza, sixteen fields of other types from this package,
 * among them zzn, zzi and zzq, and the flag byte zzt. Like the others, dynamicMethod dispatches by
 * ordinal, and the default zzr_2 is the shared template for builders, the field table and the
 * single parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzr extends com.google.android.libraries.maps.lv.zzau.zze<zzr, zzr.zza> implements zzcf {
  public static volatile zzcn<zzr> zzu;
  public static final zzr zzr_2 = new zzr();
  public int zza;
  public zzn zzb;
  public zzba zzc;
  public zzar zzd;
  public zzi zze;
  public zzak zzf;
  public zzbe zzg;
  public zzau zzh;
  public zzat zzi;
  public zzq zzj;
  public zzv zzk;
  public zzbc zzl;
  public zzbd zzm;
  public zzao zzn;
  public zzbg zzo;
  public zzt zzp;
  public zzan zzq;
  public byte zzt = 2;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzr.class, zzr_2);
  }

  @Override
  public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
    int ordinal = method.ordinal();
    int i = 1;
    switch (ordinal) {
      case 0:
        return zzt;
      case 1:
        // zzt starts at 2; after this it is 1 for non-null arg0 or 0 for null.
        zzt = (byte) (arg0 == null ? 0 : i);
        return null;
      case 2: {
        // Seventeen entries, as many as zza plus the sixteen object fields.
        Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", ""};
        return com.google.android.libraries.maps.lv.zzau.zza(zzr_2,
            "",
            objects);
      }
      case 3:
        return new zzr();
      case 4:
        return new zzr.zza();
      case 5:
        return zzr_2;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzr.zzu;
        if (parser == null) {
          synchronized (zzr.class) {
            parser = zzr.zzu;
            if (parser == null) {
              parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzr_2);
              zzr.zzu = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzr, zzr.zza> implements zzcf {
    public zza() {
      // Each new builder starts from the shared default zzr_2.
      super(zzr.zzr_2);
    }
  }
}
