/*
 * Defines a message type with no data fields; dynamicMethod answers each request by ordinal with a
 * new instance or builder, schema info from the shared default, that default itself, or a parser
 * made once on demand. The static block must run first, since each of these reads the default
 * instance it stores.
 */
package com.google.android.libraries.maps.kr;

public final class zzfj extends com.google.android.libraries.maps.lv.zzau<zzfj, zzfj.zza> implements com.google.android.libraries.maps.lv.zzcf {
  public zzfj() {
  }
  public static final class zza extends
      com.google.android.libraries.maps.lv.zzau.zza<zzfj, zzfj.zza> implements
      com.google.android.libraries.maps.lv.zzcf {
    public zza() {
      // zzfj.zza here names the static default-instance field, not the nested builder class,
      // because Java prefers the expression reading.
      super(zzfj.zza);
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
        return new zzfj();
      }
      case 4: {
        return new zzfj.zza();
      }
      case 2: {
          java.lang.Object[] objects = new java.lang.Object[] {
          };
          java.lang.String info = "";
          return com.google.android.libraries.maps.lv.zzau.zza(zza, info, objects);
      }
      case 5: {
        return zza;
      }
      case 6: {
        com.google.android.libraries.maps.lv.zzcn<zzfj> parser = zzb;
        // Double-checked locking: the volatile read skips the lock later, and the re-read inside
        // keeps one parser stored.
        if (parser == null) {
          synchronized (zzfj.class) {
            parser = zzb;
            if (parser == null) {
              parser =
                  new com.google.android.libraries.maps.lv.zzau.zzc<zzfj>(
                      zza);
              zzb = parser;
            }
          }
        }
        return parser;
      }
      case 0: {
        // No flag field exists, so this always reports 1 and case 1 changes nothing.
        return (byte) 1;
      }
      case 1: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static final zzfj zza;
  static {
    zzfj defaultInstance = new zzfj();
    zza = defaultInstance;
    com.google.android.libraries.maps.lv.zzau.zza(
        zzfj.class, defaultInstance);
  }

  public static volatile com.google.android.libraries.maps.lv.zzcn<zzfj> zzb;
}
