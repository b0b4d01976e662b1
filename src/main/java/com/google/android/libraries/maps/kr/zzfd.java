/*
 * Defines a message type with an int field, a zzac field and a cached byte flag, all served
 * through dynamicMethod by request ordinal. The static block creates and registers the default
 * instance, which builders, the schema request and the parser each read. The parser is built
 * lazily and then shared.
 */
package com.google.android.libraries.maps.kr;

public final class zzfd extends com.google.android.libraries.maps.lv.zzau<zzfd, zzfd.zza> implements com.google.android.libraries.maps.lv.zzcf {
  public int zza;
  public com.google.android.libraries.maps.li.zzac zzb;
  /**
   * Initial 2 stays until case 1 runs; afterward case 0 returns 0 or 1.
   */
  public byte zzd = 2;

  public zzfd() {
  }
  public static final class zza extends
      com.google.android.libraries.maps.lv.zzau.zza<zzfd, zzfd.zza> implements
      com.google.android.libraries.maps.lv.zzcf {
    public zza() {
      // Passes the shared default, already set by the outer class's static block.
      super(zzfd.zzc);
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
        return new zzfd();
      }
      case 4: {
        return new zzfd.zza();
      }
      case 2: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "",
            "",
          };
          java.lang.String info = "";
          return com.google.android.libraries.maps.lv.zzau.zza(zzc, info, objects);
      }
      case 5: {
        return zzc;
      }
      case 6: {
        com.google.android.libraries.maps.lv.zzcn<zzfd> parser = zze;
        // The volatile read skips the lock after the first build; the locked re-read prevents a
        // duplicate parser from being stored.
        if (parser == null) {
          synchronized (zzfd.class) {
            parser = zze;
            if (parser == null) {
              parser =
                  new com.google.android.libraries.maps.lv.zzau.zzc<zzfd>(
                      zzc);
              zze = parser;
            }
          }
        }
        return parser;
      }
      case 0: {
        return zzd;
      }
      case 1: {
        // Stores 1 for any non-null arg0, 0 for null.
        zzd = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static final zzfd zzc;
  static {
    zzfd defaultInstance = new zzfd();
    zzc = defaultInstance;
    com.google.android.libraries.maps.lv.zzau.zza(
        zzfd.class, defaultInstance);
  }

  public static volatile com.google.android.libraries.maps.lv.zzcn<zzfd> zze;
}
