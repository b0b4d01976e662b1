/*
 * Injects the provided FragmentFactory into NavHostFragmentImpl.factory. injectMembers resolves
 * the provider once per call, and injectFactory can also set the field directly.
 */
package app.prefs;

import androidx.fragment.app.FragmentFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NavHostFragmentMembersInjector implements MembersInjector<NavHostFragmentImpl> {
   private final Provider<FragmentFactory> factoryProvider;

   public NavHostFragmentMembersInjector(Provider<FragmentFactory> factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   @Override
   public void injectMembers(NavHostFragmentImpl instance) {
      injectFactory(instance, factoryProvider.get());
   }

   public static void injectFactory(NavHostFragmentImpl instance, FragmentFactory factory) {
      instance.factory = factory;
   }
}
