package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class IntRecordOptions extends zzau.zze<IntRecordOptions, IntRecordOptions.IntRecordOptionsBuilder> implements zzcf {
  public static final IntRecordOptions defaultInstance;
  public static volatile zzcn<IntRecordOptions> parser;

  public com.google.android.libraries.maps.li.zzac ref;
  public int count;

  public byte memoizedIsInitialized;

  public IntRecordOptions() {
    memoizedIsInitialized = 2;
  }

  // Operations of the message runtime, selected by their ordinal.
  @Override
  public final Object dynamicMethod(zzau.zzf op, Object info, Object params) {
    switch (op.ordinal()) {
      case 0:
        return memoizedIsInitialized;

      case 1:
        memoizedIsInitialized = (byte)((info == null) ? 0 : 1);
        return null;

      case 2:
        Object[] objects = new Object[] {
          "",
          "",
        };
        return zza(defaultInstance, "", objects);

      case 3:
        return new IntRecordOptions();

      case 4:
        return new IntRecordOptionsBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<IntRecordOptions> parser = IntRecordOptions.parser;
        if (parser == null) {
          synchronized (IntRecordOptions.class) {
            parser = IntRecordOptions.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              IntRecordOptions.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new IntRecordOptions();
    zza(IntRecordOptions.class, defaultInstance);
  }

  public static final class IntRecordOptionsBuilder extends zzau.zzb<IntRecordOptions, IntRecordOptionsBuilder>
      implements zzcf {
    public IntRecordOptionsBuilder() {
      super(IntRecordOptions.defaultInstance);
    }
  }
}
