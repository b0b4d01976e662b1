/*
 * Defines three types, ModelSignature, ModelTensor and ModelTensorSpec, all deriving from zzau
 * with zzau.zza builders. ModelTensor and ModelTensorSpec share one shape: an int bitField0 and a
 * Payload, plus a byte cached through cases 0 and 1 of dynamicMethod. ModelSignature has no data
 * fields and no cached byte. Each class creates and registers its default instance in a static
 * initializer, hands out new instances, Builders or the default on request, and creates its PARSER
 * lazily under a lock on its own class object.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.protos.Payload;

public final class ModelSignatures {

  /**
   * This type has no memoizedIsInitialized field, so its dynamicMethod answers case 0 with a
   * constant and ignores the argument to case 1.
   */
  public static final class ModelSignature extends zzau<ModelSignature, ModelSignature.Builder> implements zzcf {
    public static final ModelSignature DEFAULT_INSTANCE;
    public static volatile zzcn<ModelSignature> PARSER;

    public ModelSignature() {
    }

    // Dispatches on the ordinal of the operation requested by the message runtime.
    @Override
    public final Object dynamicMethod(zzf method, Object obj, Object obj2) {
      switch (method.ordinal()) {
        case 0:
          // Always returns 1, whatever case 1 received earlier, because there is no field to start
          // at 2 here.
          return (byte) 1;
        case 1:
          // The obj argument is discarded: null and non-null both leave later case 0 results at 1.
          return null;
        case 2:
          // The array is empty, matching a type with no data fields.
          return zza(DEFAULT_INSTANCE, "", new Object[0]);
        case 3:
          return new ModelSignature();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          zzcn parser = PARSER;
          if (parser == null) {
            synchronized (ModelSignature.class) {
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
      DEFAULT_INSTANCE = new ModelSignature();
      zzau.zza(ModelSignature.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<ModelSignature, Builder> implements zzcf {
      public Builder() {
        super(ModelSignature.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * ModelTensor has the same fields and dispatch as ModelTensorSpec but is a separate class, so
   * each keeps its own DEFAULT_INSTANCE, PARSER and lock object.
   */
  public static final class ModelTensor extends zzau<ModelTensor, ModelTensor.Builder> implements zzcf {
    public static final ModelTensor DEFAULT_INSTANCE;
    public static volatile zzcn<ModelTensor> PARSER;
    public int bitField0;
    public Payload payload;
    /**
     * The field begins at 2 and becomes 0 or 1 only when case 1 runs. For example, case 1 with a
     * non-null obj followed by case 0 returns 1.
     */
    public byte memoizedIsInitialized = 2;

    public ModelTensor() {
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
          // The two entries match the two data fields, bitField0 and payload.
          return zza(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        case 3:
          return new ModelTensor();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          zzcn parser = PARSER;
          if (parser == null) {
            // The lock is ModelTensor.class, so creating this PARSER never waits on another type's
            // PARSER creation.
            synchronized (ModelTensor.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new zzc(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        default:
          // Reached for any ordinal that the seven cases above do not cover.
          throw new UnsupportedOperationException();
      }
    }

    static {
      DEFAULT_INSTANCE = new ModelTensor();
      zzau.zza(ModelTensor.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<ModelTensor, Builder> implements zzcf {
      public Builder() {
        super(ModelTensor.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * ModelTensorSpec has the same layout as ModelTensor, but because the classes are distinct, the
   * two never share a default instance or a PARSER.
   */
  public static final class ModelTensorSpec extends zzau<ModelTensorSpec, ModelTensorSpec.Builder> implements zzcf {
    public static final ModelTensorSpec DEFAULT_INSTANCE;
    public static volatile zzcn<ModelTensorSpec> PARSER;
    public int bitField0;
    public Payload payload;
    public byte memoizedIsInitialized = 2;

    public ModelTensorSpec() {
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
          return zza(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        case 3:
          return new ModelTensorSpec();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          zzcn parser = PARSER;
          if (parser == null) {
            synchronized (ModelTensorSpec.class) {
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
      // Runs once, on first use of the class, before Builder's constructor can read
      // DEFAULT_INSTANCE.
      DEFAULT_INSTANCE = new ModelTensorSpec();
      zzau.zza(ModelTensorSpec.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<ModelTensorSpec, Builder> implements zzcf {
      public Builder() {
        super(ModelTensorSpec.DEFAULT_INSTANCE);
      }
    }
  }
}
