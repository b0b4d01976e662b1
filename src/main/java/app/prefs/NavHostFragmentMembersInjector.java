package app.prefs;

import androidx.fragment.app.FragmentFactory;
import dagger.MembersInjector;

public final class NavHostFragmentMembersInjector implements MembersInjector<NavHostFragmentImpl> {
   /**
    * Must run before onCreate, where a null factory throws.
    */
   public static void injectFactory(NavHostFragmentImpl instance, FragmentFactory factory) {
      instance.factory = factory;
   }
}
