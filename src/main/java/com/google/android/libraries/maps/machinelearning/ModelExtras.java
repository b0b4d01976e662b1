/*
 * Declares two types, ModelExtrasDetail and ModelExtrasSummary, that hold no data beyond a cached
 * byte. Each class creates one shared DEFAULT_INSTANCE in its static initializer and registers it
 * through zzau.zza. All other work goes through dynamicMethod, where the ordinal of the zzf
 * argument picks one action: read or write the cached byte, return zza's result over the default
 * instance, make a new instance or Builder, return the default instance, or return a PARSER that
 * is created lazily. Each Builder passes its class's default instance to its superclass
 * constructor.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class ModelExtras {

  /**
   * This class derives from zzau.zze and pairs it with a Builder on zzb, while ModelExtrasSummary
   * derives from zzau directly and uses a zzau.zza builder.
   */
  public static final class ModelExtrasDetail extends zzau.zze<ModelExtrasDetail, ModelExtrasDetail.Builder> implements zzcf {
    public static final ModelExtrasDetail DEFAULT_INSTANCE;
    public static volatile zzcn<ModelExtrasDetail> PARSER;
    /**
     * The field starts at 2, a value that case 1 never writes, because case 1 stores only 0 or 1.
     * So case 0 returns 2 until case 1 has run at least once.
     */
    public byte memoizedIsInitialized = 2;

    public ModelExtrasDetail() {
    }

    // Dispatches on the ordinal of the operation requested by the message runtime.
    @Override
    public final Object dynamicMethod(zzf method, Object obj, Object obj2) {
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          // Only nullness is checked, so a non-null argument such as Boolean.FALSE still stores 1.
          memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
          return null;
        case 2:
          return zza(DEFAULT_INSTANCE, "", new Object[0]);
        case 3:
          return new ModelExtrasDetail();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          // The unlocked read skips the class lock once PARSER is set. Because PARSER is volatile,
          // a thread that reads it sees the fully built object.
          zzcn parser = PARSER;
          if (parser == null) {
            synchronized (ModelExtrasDetail.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new zzc(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        default:
          throw new UnsupportedOperationException();
      }
    }

    static {
      DEFAULT_INSTANCE = new ModelExtrasDetail();
      zzau.zza(ModelExtrasDetail.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends zzb<ModelExtrasDetail, Builder> implements zzcf {
      public Builder() {
        super(ModelExtrasDetail.DEFAULT_INSTANCE);
      }
    }
  }

  public static final class ModelExtrasSummary extends zzau<ModelExtrasSummary, ModelExtrasSummary.Builder> implements zzcf {
    public static final ModelExtrasSummary DEFAULT_INSTANCE;
    public static volatile zzcn<ModelExtrasSummary> PARSER;
    public byte memoizedIsInitialized = 2;

    public ModelExtrasSummary() {
    }

    // Dispatches on the ordinal of the operation requested by the message runtime.
    @Override
    public final Object dynamicMethod(zzf method, Object obj, Object obj2) {
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
          return null;
        case 2:
          return zza(DEFAULT_INSTANCE, "", new Object[0]);
        case 3:
          return new ModelExtrasSummary();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          zzcn parser = PARSER;
          if (parser == null) {
            synchronized (ModelExtrasSummary.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new zzc(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        default:
          throw new UnsupportedOperationException();
      }
    }

    static {
      DEFAULT_INSTANCE = new ModelExtrasSummary();
      zzau.zza(ModelExtrasSummary.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<ModelExtrasSummary, Builder> implements zzcf {
      public Builder() {
        super(ModelExtrasSummary.DEFAULT_INSTANCE);
      }
    }
  }
}
