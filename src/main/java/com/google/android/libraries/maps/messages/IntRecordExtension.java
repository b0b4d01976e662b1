package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class IntRecordExtension extends zzau.zze<IntRecordExtension, IntRecordExtension.IntRecordExtensionBuilder> implements zzcf {
  public static final IntRecordExtension defaultInstance;
  public static volatile zzcn<IntRecordExtension> parser;

  public com.google.android.libraries.maps.li.zzac ref;
  public int count;

  public byte memoizedIsInitialized;

  public IntRecordExtension() {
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
        return new IntRecordExtension();

      case 4:
        return new IntRecordExtensionBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<IntRecordExtension> parser = IntRecordExtension.parser;
        if (parser == null) {
          synchronized (IntRecordExtension.class) {
            parser = IntRecordExtension.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              IntRecordExtension.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new IntRecordExtension();
    zza(IntRecordExtension.class, defaultInstance);
  }

  public static final class IntRecordExtensionBuilder extends zzau.zzb<IntRecordExtension, IntRecordExtensionBuilder>
      implements zzcf {
    public IntRecordExtensionBuilder() {
      super(IntRecordExtension.defaultInstance);
    }
  }
}
