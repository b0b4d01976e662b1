package xmlwriter;

/**
 * String helpers.
 */
public final class StringTrimmer {

  /** Returns the stripped string, or null if it is null or blank. */
  public static String trimToNull(String string) {
    if (string == null || string.isBlank()) {
      return null;
    }
    // Both isBlank and strip use Character.isWhitespace, so a string that passed the check never
    // strips down to empty.
    return string.strip();
  }
}
