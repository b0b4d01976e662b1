/*
 * Defines five linked types: ModelResult holds a ModelSpec, ModelSpec holds a ModelInfo and a
 * SpecConfig, and ModelOutput holds a ModelPrediction, which carries a Payload. Each class creates
 * and registers its shared default instance in a static initializer and answers each request
 * through dynamicMethod by the zzf ordinal. The answer is the cached byte, zza's result over the
 * default instance, a new instance or Builder, the default instance, or a PARSER built lazily
 * under a lock on the class object. ModelOutput, ModelPrediction and ModelResult derive from
 * zzau.zze with zzb builders; ModelInfo and ModelSpec derive from zzau with zzau.zza builders.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.protos.Payload;
import com.google.android.libraries.maps.protos.SpecConfig;

public final class ModelProtos {

  /**
   * ModelInfo has no data fields, so case 2 passes an empty array. ModelSpec holds an instance of
   * it in its info field.
   */
  public static final class ModelInfo extends
      zzau<
        com.google.android.libraries.maps.machinelearning.ModelProtos.ModelInfo,
          ModelInfo.Builder>
      implements zzcf {
    public static final ModelInfo DEFAULT_INSTANCE;
    public static volatile zzcn<ModelInfo> PARSER;
    public byte memoizedIsInitialized = 2;

    static {
      DEFAULT_INSTANCE = new ModelInfo();
      zzau.zza(ModelInfo.class, DEFAULT_INSTANCE);
    }

    public ModelInfo() {
    }

    // Dispatches on the ordinal of the operation requested by the message runtime.
    @Override
    public final Object dynamicMethod(zzf method,
        Object obj, Object obj2) {
      // This variable is declared before the switch but used only by case 6; the other cases
      // return without touching it.
      zzcn<ModelInfo> parser = null;
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          // Only nullness of obj is stored, so case 0 then returns 0 or 1, or the starting 2 if
          // case 1 has never run.
          memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
          return null;
        case 2:
          return zza(DEFAULT_INSTANCE, "", new Object[0]);
        case 3:
          return new ModelInfo();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          parser = PARSER;
          if (parser == null) {
            synchronized (ModelInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new zzc(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        default:
          // Any ordinal above 6 ends here and throws, so a zzf constant outside the seven handled
          // cases never gets a null result.
          throw new UnsupportedOperationException();
      }
    }

    public static final class Builder extends
        com.google.android.libraries.maps.lv.zzau.zza<ModelInfo, Builder> implements
        zzcf {
      public Builder() {
        super(ModelInfo.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * ModelOutput wraps a single ModelPrediction in prediction, next to bitField0. It uses the same
   * zzau.zze and zzb pairing as ModelPrediction and ModelResult.
   */
  public static final class ModelOutput extends zzau.zze<ModelOutput, ModelOutput.Builder> implements
      zzcf {
    public static final ModelOutput DEFAULT_INSTANCE;
    public static volatile zzcn<ModelOutput> PARSER;
    public ModelPrediction prediction;
    public int bitField0;
    public byte memoizedIsInitialized = 2;

    static {
      DEFAULT_INSTANCE = new ModelOutput();
      zzau.zza(ModelOutput.class, DEFAULT_INSTANCE);
    }

    public ModelOutput() {
    }

    // Dispatches on the ordinal of the operation requested by the message runtime.
    @Override
    public final Object dynamicMethod(zzf method, Object obj,
        Object obj2) {
      zzcn<ModelOutput> parser = null;
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
          return null;
        case 2:
          // The two entries match the two data fields, prediction and bitField0.
          return zza(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        case 3:
          return new ModelOutput();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          parser = PARSER;
          if (parser == null) {
            synchronized (ModelOutput.class) {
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

    public static final class Builder extends zzb<ModelOutput, Builder> implements
        zzcf {
      public Builder() {
        super(ModelOutput.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * This type holds the most state in the file: bitField0, valueCase, a Payload, and value, which
   * is typed as Object so it can hold any reference type.
   */
  public static final class ModelPrediction extends
      zzau.zze<ModelPrediction, ModelPrediction.Builder> implements zzcf {
    public static final ModelPrediction DEFAULT_INSTANCE;
    public static volatile zzcn<ModelPrediction> PARSER;
    public int bitField0;
    public int valueCase;
    public Object value;
    public Payload payload;
    public byte memoizedIsInitialized = 2;

    static {
      DEFAULT_INSTANCE = new ModelPrediction();
      zzau.zza(ModelPrediction.class, DEFAULT_INSTANCE);
    }

    public ModelPrediction() {
    }

    // Dispatches on the ordinal of the operation requested by the message runtime.
    @Override
    public final Object dynamicMethod(zzf method,
        Object obj, Object obj2) {
      zzcn<ModelPrediction> parser = null;
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
          return null;
        case 2:
          // There are four entries, one for each data field: bitField0, valueCase, value and
          // payload. ModelSpec passes three, and the other types here pass two or none, following
          // the same count.
          return zza(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        case 3:
          return new ModelPrediction();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          parser = PARSER;
          if (parser == null) {
            // If two threads both read null outside the lock, the first to enter rereads null and
            // stores a new zzc. The second rereads PARSER under the lock, finds it set, and
            // returns that same object instead of making another.
            synchronized (ModelPrediction.class) {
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

    public static final class Builder extends zzb<ModelPrediction,
        Builder> implements zzcf {
      public Builder() {
        super(ModelPrediction.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * ModelResult holds a ModelSpec in spec next to bitField0, so it reaches ModelInfo and
   * SpecConfig only through that spec.
   */
  public static final class ModelResult extends zzau.zze<ModelResult, ModelResult.Builder> implements
      zzcf {
    public static final ModelResult DEFAULT_INSTANCE;
    public static volatile zzcn<ModelResult> PARSER;
    public ModelSpec spec;
    public int bitField0;
    public byte memoizedIsInitialized = 2;

    static {
      DEFAULT_INSTANCE = new ModelResult();
      zzau.zza(ModelResult.class, DEFAULT_INSTANCE);
    }

    public ModelResult() {
    }

    // Dispatches on the ordinal of the operation requested by the message runtime.
    @Override
    public final Object dynamicMethod(zzf method,
        Object obj, Object obj2) {
      zzcn<ModelResult> parser = null;
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
          return null;
        case 2:
          return zza(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        case 3:
          return new ModelResult();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          parser = PARSER;
          if (parser == null) {
            synchronized (ModelResult.class) {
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

    public static final class Builder extends zzb<ModelResult, Builder> implements
        zzcf {
      public Builder() {
        super(ModelResult.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * ModelSpec combines a SpecConfig in config and a ModelInfo in info with bitField0; these three
   * data fields give the three entries passed in case 2.
   */
  public static final class ModelSpec extends zzau<ModelSpec, ModelSpec.Builder>
      implements zzcf {
    public static final ModelSpec DEFAULT_INSTANCE;
    public static volatile zzcn<ModelSpec> PARSER;
    public int bitField0;
    public SpecConfig config;
    public ModelInfo info;
    public byte memoizedIsInitialized = 2;

    static {
      DEFAULT_INSTANCE = new ModelSpec();
      zzau.zza(ModelSpec.class, DEFAULT_INSTANCE);
    }

    public ModelSpec() {
    }

    // Dispatches on the ordinal of the operation requested by the message runtime.
    @Override
    public final Object dynamicMethod(zzf method,
        Object obj, Object obj2) {
      zzcn<ModelSpec> parser = null;
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
          return null;
        case 2:
          return zza(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        case 3:
          return new ModelSpec();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          parser = PARSER;
          if (parser == null) {
            synchronized (ModelSpec.class) {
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

    /**
     * Passes ModelSpec.DEFAULT_INSTANCE, which the static initializer has already set by the time
     * this constructor can run.
     */
    public static final class Builder extends
        com.google.android.libraries.maps.lv.zzau.zza<ModelSpec, Builder> implements
        zzcf {
      public Builder() {
        super(ModelSpec.DEFAULT_INSTANCE);
      }
    }
  }
}
