/*
 * Defines ModelMetricsEntry, a type that holds an int bitField0 and a Payload. Its static
 * initializer creates and registers the shared default instance, dynamicMethod answers each
 * request by the zzf ordinal, and its Builder hands that default instance to its superclass.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.protos.Payload;

public final class ModelMetrics {

  public static final class ModelMetricsEntry extends zzau<ModelMetricsEntry, ModelMetricsEntry.Builder> implements zzcf {
    public static final ModelMetricsEntry DEFAULT_INSTANCE;
    public static volatile zzcn<ModelMetricsEntry> PARSER;
    public int bitField0;
    public Payload payload;
    public byte memoizedIsInitialized = 2;

    public ModelMetricsEntry() {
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
          // The array has two entries, one for each data field (bitField0 and payload), while the
          // field-less types in this package pass an empty array.
          return zza(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        case 3:
          return new ModelMetricsEntry();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          zzcn parser = PARSER;
          if (parser == null) {
            synchronized (ModelMetricsEntry.class) {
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
      // DEFAULT_INSTANCE is assigned once here. Builder's constructor reads
      // ModelMetricsEntry.DEFAULT_INSTANCE, and that reference makes this initializer run before
      // the value is used.
      DEFAULT_INSTANCE = new ModelMetricsEntry();
      zzau.zza(ModelMetricsEntry.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<ModelMetricsEntry, Builder> implements zzcf {
      public Builder() {
        super(ModelMetricsEntry.DEFAULT_INSTANCE);
      }
    }
  }
}
