package com.google.android.libraries.maps.messages;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class ResourceRefMessage extends zzau<ResourceRefMessage, ResourceRefMessage.ResourceRefMessageBuilder> implements zzcf {
  public static final ResourceRefMessage defaultInstance;
  public static volatile zzcn<ResourceRefMessage> parser;

  public com.google.android.libraries.maps.jc.zza resource;
  public int count;

  public byte memoizedIsInitialized;

  public ResourceRefMessage() {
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
        return new ResourceRefMessage();

      case 4:
        return new ResourceRefMessageBuilder();

      case 5:
        return defaultInstance;

      case 6:
        zzcn<ResourceRefMessage> parser = ResourceRefMessage.parser;
        if (parser == null) {
          synchronized (ResourceRefMessage.class) {
            parser = ResourceRefMessage.parser;
            if (parser == null) {
              parser = new zzau.zzc<>(defaultInstance);
              ResourceRefMessage.parser = parser;
            }
          }
        }
        return parser;

      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    defaultInstance = new ResourceRefMessage();
    zza(ResourceRefMessage.class, defaultInstance);
  }

  public static final class ResourceRefMessageBuilder extends zzau.zza<ResourceRefMessage, ResourceRefMessageBuilder>
      implements zzcf {
    public ResourceRefMessageBuilder() {
      super(ResourceRefMessage.defaultInstance);
    }
  }
}
