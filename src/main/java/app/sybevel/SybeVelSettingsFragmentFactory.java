/*
 * Lets the graph build SybeVelSettingsFragment with constructor arguments: a preference store and
 * a view-model factory.
 */
package app.sybevel;

import com.galbevel.hpb.home.sybevel.SybeVelSettingsFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for SybeVelSettingsFragment. Every get() builds a new fragment from whatever the
 * providers return at that moment.
 */
public final class SybeVelSettingsFragmentFactory implements Factory<SybeVelSettingsFragment> {
  public final Provider<PreferenceStore> storeProvider;

  /**
   * Typed as the general ViewModelProvider.Factory, so whatever binding of that type the graph
   * holds is what the fragment receives.
   */
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SybeVelSettingsFragmentFactory(Provider<PreferenceStore> storeProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.storeProvider = storeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SybeVelSettingsFragment get() {
    // The store comes first, then the view-model factory, matching the fragment constructor's
    // parameter order.
    return newInstance(storeProvider.get(), viewModelFactoryProvider.get());
  }

  public static SybeVelSettingsFragmentFactory create(Provider<PreferenceStore> storeProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SybeVelSettingsFragmentFactory(storeProvider, viewModelFactoryProvider);
  }

  /**
   * Used directly when both arguments already exist, without going through providers.
   */
  public static SybeVelSettingsFragment newInstance(PreferenceStore store,
      ViewModelProvider.Factory viewModelFactory) {
    return new SybeVelSettingsFragment(store, viewModelFactory);
  }
}
