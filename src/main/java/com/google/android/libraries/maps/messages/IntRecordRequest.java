package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class IntRecordRequest extends zzau<IntRecordRequest, IntRecordRequest.IntRecordRequestBuilder> implements zzcf {
  public static final IntRecordRequest defaultInstance;
  public static volatile zzcn<IntRecordRequest> parser;

  public int count;
  public com.google.android.libraries.maps.li.zzac ref;

  public byte memoizedIsInitialized;

  public IntRecordRequest() {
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
        return new IntRecordRequest();

      case 4:
        return new IntRecordRequestBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<IntRecordRequest> parser = IntRecordRequest.parser;
        if (parser == null) {
          synchronized (IntRecordRequest.class) {
            parser = IntRecordRequest.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              IntRecordRequest.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new IntRecordRequest();
    zza(IntRecordRequest.class, defaultInstance);
  }

  public static final class IntRecordRequestBuilder extends zzau.zza<IntRecordRequest, IntRecordRequestBuilder>
      implements zzcf {
    public IntRecordRequestBuilder() {
      super(IntRecordRequest.defaultInstance);
    }
  }
}
