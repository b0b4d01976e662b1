/*
 * Defines a message type with two int fields, an Object field, a zzac field and a cached byte
 * flag, served through dynamicMethod by request ordinal. The static block stores and registers the
 * default instance zze used by builders, the schema request and the parser, so it must run before
 * any of them. One parser is created on demand and reused.
 */
package com.google.android.libraries.maps.kr;

public final class zzfh extends com.google.android.libraries.maps.lv.zzau<zzfh, zzfh.zza> implements com.google.android.libraries.maps.lv.zzcf {
  public int zza;
  public int zzb;
  public java.lang.Object zzc;
  public com.google.android.libraries.maps.li.zzac zzd;
  /**
   * 2 means unset; case 1 writes 0 or 1 and case 0 returns the value.
   */
  public byte zzf = 2;

  public zzfh() {
  }
  public static final class zza extends
      com.google.android.libraries.maps.lv.zzau.zza<zzfh, zzfh.zza> implements
      com.google.android.libraries.maps.lv.zzcf {
    public zza() {
      super(zzfh.zze);
    }
  }

  @java.lang.Override
  public final java.lang.Object dynamicMethod(
      com.google.android.libraries.maps.lv.zzau.zzf method,
      java.lang.Object arg0, java.lang.Object arg1) {
    // Ordinals: 0 get memoized, 1 set memoized, 2 message info, 3 new instance,
    // 4 new builder, 5 default instance, 6 parser.
    switch (method.ordinal()) {
      case 3: {
        return new zzfh();
      }
      case 4: {
        return new zzfh.zza();
      }
      case 2: {
          // Four entries, matching the four data fields besides the flag.
          java.lang.Object[] objects = new java.lang.Object[] {
            "",
            "",
            "",
            "",
          };
          java.lang.String info = "";
          return com.google.android.libraries.maps.lv.zzau.zza(zze, info, objects);
      }
      case 5: {
        return zze;
      }
      case 6: {
        com.google.android.libraries.maps.lv.zzcn<zzfh> parser = zzg;
        // The volatile read skips the lock after the first build; the inner check under the lock
        // prevents a second parser being stored.
        if (parser == null) {
          synchronized (zzfh.class) {
            parser = zzg;
            if (parser == null) {
              parser =
                  new com.google.android.libraries.maps.lv.zzau.zzc<zzfh>(
                      zze);
              zzg = parser;
            }
          }
        }
        return parser;
      }
      case 0: {
        return zzf;
      }
      case 1: {
        // Null arg0 stores 0, any other value 1.
        zzf = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static final zzfh zze;
  static {
    zzfh defaultInstance = new zzfh();
    zze = defaultInstance;
    com.google.android.libraries.maps.lv.zzau.zza(
        zzfh.class, defaultInstance);
  }

  public static volatile com.google.android.libraries.maps.lv.zzcn<zzfh> zzg;
}
