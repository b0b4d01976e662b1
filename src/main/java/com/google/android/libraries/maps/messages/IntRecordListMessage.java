package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class IntRecordListMessage extends zzau<IntRecordListMessage, IntRecordListMessage.IntRecordListMessageBuilder> implements zzcf {
  public static final IntRecordListMessage defaultInstance;
  public static volatile zzcn<IntRecordListMessage> parser;

  public com.google.android.libraries.maps.li.zzac ref;
  public int count;

  public byte memoizedIsInitialized;

  public IntRecordListMessage() {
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
        return new IntRecordListMessage();

      case 4:
        return new IntRecordListMessageBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<IntRecordListMessage> parser = IntRecordListMessage.parser;
        if (parser == null) {
          synchronized (IntRecordListMessage.class) {
            parser = IntRecordListMessage.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              IntRecordListMessage.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new IntRecordListMessage();
    zza(IntRecordListMessage.class, defaultInstance);
  }

  public static final class IntRecordListMessageBuilder extends zzau.zza<IntRecordListMessage, IntRecordListMessageBuilder>
      implements zzcf {
    public IntRecordListMessageBuilder() {
      super(IntRecordListMessage.defaultInstance);
    }
  }
}
