package xmlwriter;

import java.util.List;

/** A utility class with methods that arrange data in lists. */
public final class ListHelper {

  public static List asList(Object object) {
    // The array always has exactly one slot, and it holds the argument even when that argument is
    // null.
    return java.util.Arrays.asList(new Object[]{object});
  }
}
