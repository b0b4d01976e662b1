/*
 * Carries an error raised by native code into Java, keeping the message together with three codes
 * that toString prints after it.
 */
package com.google.android.apps.gmm.map.util.jni;

import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.ij.zzac;
import com.google.android.libraries.maps.lr.zza;
import com.google.maps.api.android.lib6.UsedByNative;

/**
 * Exception created by native code, carrying a canonical code, a logged code and a POSIX errno.
 */
public class NativeException extends RuntimeException {
  public final zza canonicalCode;
  public final int loggedCode;
  public final int posixErrno;

  @UsedByNative
  public NativeException(
      String message, int canonicalCode, int loggedCode, int posixErrno) {
    super(message);
    // The raw int is converted to a zza constant, with zza.UNKNOWN passed as the fallback value.
    this.canonicalCode = zzaa.zzc(zza.zza(canonicalCode)).zza(
        zza.UNKNOWN);
    this.loggedCode = loggedCode;
    this.posixErrno = posixErrno;
  }

  @Override
  public String toString() {
    // Uses NativeException's own class name rather than getClass(), so subclasses print the same
    // prefix.
    return new StringBuilder().append(NativeException.class.getName()).append(": ")
        .append(zzac.zzb(getMessage()))
        .append(" {canonicalCode=").append(canonicalCode.name())
        .append(", loggedCode=").append(loggedCode)
        .append(", posixErrno=").append(posixErrno)
        .append("}").toString();
  }
}
