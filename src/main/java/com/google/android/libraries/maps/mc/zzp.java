/*
 * Defines a value with an int zza and two fields, zzb_5 and zzc, of the nested type zzp.zzb, which
 * holds no data beyond a flag byte. Both the outer class and zzp.zzb follow the same ordinal
 * switch: read or set the flag, build a field table from the default instance, create an instance
 * or builder, return the default, or return a lazily made parser kept in a static volatile field.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzp extends com.google.android.libraries.maps.lv.zzau<zzp, zzp.zza> implements zzcf {
  public static volatile zzcn<zzp> zzf;
  public static final zzp zzd = new zzp();
  public int zza;
  public zzp.zzb zzb_5;
  public zzp.zzb zzc;
  public byte zze = 2;

  static {
    com.google.android.libraries.maps.lv.zzau.zza(zzp.class, zzd);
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
        Object[] objects = {"", "", ""};
        return com.google.android.libraries.maps.lv.zzau.zza(zzd,
            "", objects);
      }
      case 3:
        return new zzp();
      case 4:
        return new zzp.zza();
      case 5:
        return zzd;
      case 6: {
        // Lazily create the parser with double-checked locking.
        zzcn parser = zzf;
        if (parser == null) {
          synchronized (zzp.class) {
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

  public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzp, zzp.zza> implements zzcf {
    public zza() {
      super(zzp.zzd);
    }
  }

  /**
   * Nested value with no fields besides zzb_5; its own default zza, parser field zzc and builder
   * class zza mirror the outer class.
   */
  public static final class zzb extends com.google.android.libraries.maps.lv.zzau<zzp.zzb, zzp.zzb.zza>
      implements zzcf {
    public static volatile zzcn<zzp.zzb> zzc;
    public static final zzp.zzb zza = new zzp.zzb();
    public byte zzb_5 = 2;

    static {
      com.google.android.libraries.maps.lv.zzau.zza(zzp.zzb.class, zza);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
      int ordinal = method.ordinal();
      // Here i is 0 and the test is inverted, which gives the same result as the outer class:
      // non-null arg0 stores 1, null stores 0.
      int i = 0;
      switch (ordinal) {
        case 0:
          return zzb_5;
        case 1:
          zzb_5 = (byte) (arg0 != null ? 1 : i);
          return null;
        case 2: {
          // An empty array, since zzp.zzb has no fields besides the flag byte.
          Object[] objects = new Object[0];
          return com.google.android.libraries.maps.lv.zzau.zza(zza, "", objects);
        }
        case 3:
          return new zzp.zzb();
        case 4:
          return new zzp.zzb.zza();
        case 5:
          return zza;
        case 6: {
          // Lazily create the parser with double-checked locking.
          zzcn parser = zzc;
          if (parser == null) {
            // Locks on zzp.zzb.class, not zzp.class, so the nested parser and the outer one are
            // made under separate locks.
            synchronized (zzp.zzb.class) {
              parser = zzc;
              if (parser == null) {
                parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zza);
                zzc = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzp.zzb, zzp.zzb.zza>
        implements zzcf {
      public zza() {
        // In this expression zzp.zzb.zza names the static default instance field, not the builder
        // class that shares the name.
        super(zzp.zzb.zza);
      }
    }
  }
}
