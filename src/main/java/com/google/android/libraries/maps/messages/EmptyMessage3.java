package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class EmptyMessage3 extends zzau<EmptyMessage3, EmptyMessage3.EmptyMessageBuilder> implements zzcf {
  public static final EmptyMessage3 defaultInstance;
  public static volatile zzcn<EmptyMessage3> parser;

  public EmptyMessage3() {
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
        return new EmptyMessage3();

      case 4:
        return new EmptyMessageBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<EmptyMessage3> parser = EmptyMessage3.parser;
        if (parser == null) {
          synchronized (EmptyMessage3.class) {
            parser = EmptyMessage3.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              EmptyMessage3.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new EmptyMessage3();
    zza(EmptyMessage3.class, defaultInstance);
  }

  public static final class EmptyMessageBuilder extends zzau.zza<EmptyMessage3, EmptyMessageBuilder>
      implements zzcf {
    public EmptyMessageBuilder() {
      super(EmptyMessage3.defaultInstance);
    }
  }
}
