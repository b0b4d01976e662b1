/*
 * Single static helper that stores a FragmentFactory in a MainHostFragment's factory field,
 * replacing any earlier value.
 */
package app.api.ebike;

import androidx.fragment.app.FragmentFactory;

public final class MainHostFragmentInjector {
  public static void injectFragmentDependency(
      final com.galbevel.hpb.MainHostFragment instance, final FragmentFactory param) {
    instance.factory = param;
  }
}
