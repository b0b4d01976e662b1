package provider;

/** Null checks for the object graph's factories and providers. */
public final class Preconditions {

  /** Returns {@code reference}, or throws a {@link NullPointerException} if it is null. */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /** Returns {@code reference}, or throws a {@link NullPointerException} with the message if it is null. */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  private Preconditions() {}
}
