package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class IntRecordResponse extends zzau.zze<IntRecordResponse, IntRecordResponse.IntRecordResponseBuilder> implements zzcf {
  public static final IntRecordResponse defaultInstance;
  public static volatile zzcn<IntRecordResponse> parser;

  public com.google.android.libraries.maps.li.zzac ref;
  public int count;

  public byte memoizedIsInitialized;

  public IntRecordResponse() {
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
        return new IntRecordResponse();

      case 4:
        return new IntRecordResponseBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<IntRecordResponse> parser = IntRecordResponse.parser;
        if (parser == null) {
          synchronized (IntRecordResponse.class) {
            parser = IntRecordResponse.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              IntRecordResponse.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new IntRecordResponse();
    zza(IntRecordResponse.class, defaultInstance);
  }

  public static final class IntRecordResponseBuilder extends zzau.zzb<IntRecordResponse, IntRecordResponseBuilder>
      implements zzcf {
    public IntRecordResponseBuilder() {
      super(IntRecordResponse.defaultInstance);
    }
  }
}
