package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class IntRecordReply extends zzau<IntRecordReply, IntRecordReply.IntRecordReplyBuilder> implements zzcf {
  public static final IntRecordReply defaultInstance;
  public static volatile zzcn<IntRecordReply> parser;

  public int count;
  public com.google.android.libraries.maps.li.zzac ref;

  public byte memoizedIsInitialized;

  public IntRecordReply() {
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
        return new IntRecordReply();

      case 4:
        return new IntRecordReplyBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<IntRecordReply> parser = IntRecordReply.parser;
        if (parser == null) {
          synchronized (IntRecordReply.class) {
            parser = IntRecordReply.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              IntRecordReply.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new IntRecordReply();
    zza(IntRecordReply.class, defaultInstance);
  }

  public static final class IntRecordReplyBuilder extends zzau.zza<IntRecordReply, IntRecordReplyBuilder>
      implements zzcf {
    public IntRecordReplyBuilder() {
      super(IntRecordReply.defaultInstance);
    }
  }
}
