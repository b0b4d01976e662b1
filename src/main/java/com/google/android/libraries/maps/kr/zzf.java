/*
 * Defines a message type with an int field, a zzac field and a cached byte flag, all reached
 * through dynamicMethod, which dispatches on the request ordinal. The static block creates and
 * registers the default instance that the builder, the schema request and the parser all read, so
 * it must run before any of them. The parser is built on first request and then shared by every
 * caller.
 */
package com.google.android.libraries.maps.kr;

// Inside the body the simple name zzf denotes the inherited zzau.zzf type,
// so this class is referred to by its qualified name there.
public final class zzf extends com.google.android.libraries.maps.lv.zzau<zzf, zzf.zza> implements com.google.android.libraries.maps.lv.zzcf {
  public int zza;
  public com.google.android.libraries.maps.li.zzac zzb;
  /**
   * Cached flag: 2 until case 1 sets it, then 0 or 1; case 0 returns whatever it holds.
   */
  public byte zzd = 2;

  public zzf() {
  }
  public static final class zza extends
      com.google.android.libraries.maps.lv.zzau.zza<com.google.android.libraries.maps.kr.zzf, com.google.android.libraries.maps.kr.zzf.zza> implements
      com.google.android.libraries.maps.lv.zzcf {
    public zza() {
      // Builders start from the shared default, which is set once the outer class has been
      // initialized.
      super(com.google.android.libraries.maps.kr.zzf.zzc);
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
        return new com.google.android.libraries.maps.kr.zzf();
      }
      case 4: {
        return new com.google.android.libraries.maps.kr.zzf.zza();
      }
      case 2: {
          // Two entries, as many as the class has data fields besides the flag byte.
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
        com.google.android.libraries.maps.lv.zzcn<com.google.android.libraries.maps.kr.zzf> parser = zze;
        // Double-checked locking: the volatile read lets later calls skip the lock, and the
        // re-read inside it keeps a second thread from replacing a parser already stored.
        if (parser == null) {
          synchronized (com.google.android.libraries.maps.kr.zzf.class) {
            parser = zze;
            if (parser == null) {
              parser =
                  new com.google.android.libraries.maps.lv.zzau.zzc<com.google.android.libraries.maps.kr.zzf>(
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
        // Null arg0 stores 0, anything else 1; for example, set with any object, then get, returns
        // 1 instead of the initial 2.
        zzd = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
    }
    // Ordinals outside 0 to 6 fall through to here.
    throw new UnsupportedOperationException();
  }

  public static final com.google.android.libraries.maps.kr.zzf zzc;
  static {
    com.google.android.libraries.maps.kr.zzf defaultInstance = new com.google.android.libraries.maps.kr.zzf();
    zzc = defaultInstance;
    // Runs after zzc is assigned, so the default is already readable when it is handed to zzau.zza
    // with the class.
    com.google.android.libraries.maps.lv.zzau.zza(
        com.google.android.libraries.maps.kr.zzf.class, defaultInstance);
  }

  public static volatile com.google.android.libraries.maps.lv.zzcn<com.google.android.libraries.maps.kr.zzf> zze;
}
