package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class EmptyMessageThree extends zzau<EmptyMessageThree, EmptyMessageThree.EmptyMessageThreeBuilder>
    implements zzcf {
  public static final EmptyMessageThree defaultInstance;
  public static volatile zzcn<EmptyMessageThree> parser;

  public EmptyMessageThree() {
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
        return new EmptyMessageThree();

      case 4:
        return new EmptyMessageThreeBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<EmptyMessageThree> parser = EmptyMessageThree.parser;
        if (parser == null) {
          synchronized (EmptyMessageThree.class) {
            parser = EmptyMessageThree.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              EmptyMessageThree.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new EmptyMessageThree();
    zza(EmptyMessageThree.class, defaultInstance);
  }

  public static final class EmptyMessageThreeBuilder extends zzau.zza<EmptyMessageThree, EmptyMessageThreeBuilder>
      implements zzcf {
    public EmptyMessageThreeBuilder() {
      super(EmptyMessageThree.defaultInstance);
    }
  }
}
