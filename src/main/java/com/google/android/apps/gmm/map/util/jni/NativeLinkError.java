package com.google.android.apps.gmm.map.util.jni;

/**
 * An {@link UnsatisfiedLinkError} of its own type.
 */
public final class NativeLinkError extends UnsatisfiedLinkError {

  /**
   * creates a link exception
   */
  public NativeLinkError() {
    // Both constructors only delegate; a distinct subclass lets callers catch it separately.
    super();
  }

  /**
   * Creates a link exception with a message
   *
   * @param message The desired message
   */
  public NativeLinkError(String message) {
    super(message);
  }
}
