package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class EmptyMessageTwo extends zzau<EmptyMessageTwo, EmptyMessageTwo.EmptyMessageTwoBuilder> implements zzcf {
  public static final EmptyMessageTwo defaultInstance;
  public static volatile zzcn<EmptyMessageTwo> parser;

  public EmptyMessageTwo() {
  }

  // Operations of the message runtime, selected by their ordinal.
  @Override
  public final Object dynamicMethod(zzau.zzf op, Object info, Object params) {
    switch (op.ordinal()) {
      case 0:
        return (byte) 1;

      case 1:
        return null;

      case 2:
        Object[] objects = new Object[0];
        return zza(defaultInstance, "", objects);

      case 3:
        return new EmptyMessageTwo();

      case 4:
        return new EmptyMessageTwoBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<EmptyMessageTwo> parser = EmptyMessageTwo.parser;
        if (parser == null) {
          synchronized (EmptyMessageTwo.class) {
            parser = EmptyMessageTwo.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              EmptyMessageTwo.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new EmptyMessageTwo();
    zza(EmptyMessageTwo.class, defaultInstance);
  }

  public static final class EmptyMessageTwoBuilder extends zzau.zza<EmptyMessageTwo, EmptyMessageTwoBuilder>
      implements zzcf {
    public EmptyMessageTwoBuilder() {
      super(EmptyMessageTwo.defaultInstance);
    }
  }
}
