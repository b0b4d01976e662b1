package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class MultiFieldMessage extends zzau<MultiFieldMessage, MultiFieldMessage.MultiFieldMessageBuilder> implements zzcf {
  public static final MultiFieldMessage defaultInstance;
  public static volatile zzcn<MultiFieldMessage> parser;

  public int kind;
  public int bitField0_;
  public java.lang.Object value;
  public com.google.android.libraries.maps.li.zzac ref;

  public byte memoizedIsInitialized;

  public MultiFieldMessage() {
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
          "",
          "",
        };
        return zza(defaultInstance, "", objects);

      case 3:
        return new MultiFieldMessage();

      case 4:
        return new MultiFieldMessageBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<MultiFieldMessage> parser = MultiFieldMessage.parser;
        if (parser == null) {
          synchronized (MultiFieldMessage.class) {
            parser = MultiFieldMessage.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              MultiFieldMessage.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new MultiFieldMessage();
    zza(MultiFieldMessage.class, defaultInstance);
  }

  public static final class MultiFieldMessageBuilder extends zzau.zza<MultiFieldMessage, MultiFieldMessageBuilder>
      implements zzcf {
    public MultiFieldMessageBuilder() {
      super(MultiFieldMessage.defaultInstance);
    }
  }
}
