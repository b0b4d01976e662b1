/*
 * Defines a message type with an int field, a zzac field and a cached byte flag, all served by
 * dynamicMethod switching on the request ordinal. The static block sets up and registers the
 * default instance that builders, the schema request and the parser use, so class initialization
 * must finish first. One parser is built on demand and reused.
 */
package com.google.android.libraries.maps.kr;

public final class zzfc extends com.google.android.libraries.maps.lv.zzau<zzfc, zzfc.zza> implements com.google.android.libraries.maps.lv.zzcf {
  public int zza;
  public com.google.android.libraries.maps.li.zzac zzb;
  /**
   * 2 means no value stored yet; case 1 writes 0 or 1.
   */
  public byte zzd = 2;

  public zzfc() {
  }
  public static final class zza extends
      com.google.android.libraries.maps.lv.zzau.zza<zzfc, zzfc.zza> implements
      com.google.android.libraries.maps.lv.zzcf {
    public zza() {
      super(zzfc.zzc);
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
        return new zzfc();
      }
      case 4: {
        return new zzfc.zza();
      }
      case 2: {
          // Two entries, one for each data field besides the flag.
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
        com.google.android.libraries.maps.lv.zzcn<zzfc> parser = zze;
        // Double-checked locking: only the first callers take the lock, and the inner check stops
        // a second parser being stored.
        if (parser == null) {
          synchronized (zzfc.class) {
            parser = zze;
            if (parser == null) {
              parser =
                  new com.google.android.libraries.maps.lv.zzau.zzc<zzfc>(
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
        // A null arg0 stores 0; any other value stores 1.
        zzd = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static final zzfc zzc;
  static {
    zzfc defaultInstance = new zzfc();
    zzc = defaultInstance;
    com.google.android.libraries.maps.lv.zzau.zza(
        zzfc.class, defaultInstance);
  }

  public static volatile com.google.android.libraries.maps.lv.zzcn<zzfc> zze;
}
