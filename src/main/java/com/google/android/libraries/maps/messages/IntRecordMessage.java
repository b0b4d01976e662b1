package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class IntRecordMessage extends zzau<IntRecordMessage, IntRecordMessage.IntRecordMessageBuilder> implements zzcf {
  public static final IntRecordMessage defaultInstance;
  public static volatile zzcn<IntRecordMessage> parser;

  public com.google.android.libraries.maps.li.zzac ref;
  public int count;

  public byte memoizedIsInitialized;

  public IntRecordMessage() {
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
        return new IntRecordMessage();

      case 4:
        return new IntRecordMessageBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<IntRecordMessage> parser = IntRecordMessage.parser;
        if (parser == null) {
          synchronized (IntRecordMessage.class) {
            parser = IntRecordMessage.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              IntRecordMessage.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new IntRecordMessage();
    zza(IntRecordMessage.class, defaultInstance);
  }

  public static final class IntRecordMessageBuilder extends zzau.zza<IntRecordMessage, IntRecordMessageBuilder>
      implements zzcf {
    public IntRecordMessageBuilder() {
      super(IntRecordMessage.defaultInstance);
    }
  }
}
