package com.google.android.apps.gmm.map.internal.store.diskcache;

import java.io.IOException;

/**
 * An exception from the sqlite disk cache.
 */
public final class DiskCacheException extends IOException {
  public final int errorCode;

  /**
   * Constructor for local (in-process) errors
   */
  public DiskCacheException(String msg) {
    super(msg);
    // Local errors always carry code 0.
    errorCode = 0;
  }

  /**
   * Wraps a native error; native codes in [0x10000, 0x14000) are kept relative to 0x10000.
   */
  public DiskCacheException(Throwable e) {
    super(e);
    int noErrorCode = 0;
    if (e instanceof com.google.android.apps.gmm.map.util.jni.zza) {
      com.google.android.apps.gmm.map.util.jni.zza ne =
          ((com.google.android.apps.gmm.map.util.jni.zza) e);
      // Native 0x10005 becomes 5. Codes outside [0x10000, 0x14000), or non-native causes, become
      // 0.
      if (ne.zzb >= 0x10000 && ne.zzb < 0x14000) {
        noErrorCode = ne.zzb - 0x10000;
      }
    }
    errorCode = noErrorCode;
  }
}
