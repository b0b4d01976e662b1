package xmlwriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Helpers for building unmodifiable lists.
 */
public final class ImmutableLists {

  /** Makes an immutable list out of the provided collection; null elements are rejected. */
  public static List toImmutableList(Collection collection) {
    // A null collection throws at this point.
    List list = new ArrayList(collection.size());
    Iterator iterator = collection.iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      // A null element throws NullPointerException partway through the loop, and no list is
      // returned.
      list.add(Objects.requireNonNull(element));
    }
    // The copy is wrapped, so later changes to the input collection do not show in the returned
    // list.
    return Collections.unmodifiableList(list);
  }
}
