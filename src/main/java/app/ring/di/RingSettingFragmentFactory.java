/*
 * Dagger factory that builds a RingSettingFragment, resolving a preference store and a view model
 * factory from their providers on every get call.
 */
package app.ring.di;

import com.galbevel.hpb.home.ring.RingSettingFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RingSettingFragmentFactory implements Factory<RingSettingFragment> {
  public final Provider<PreferenceStore> storeProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RingSettingFragmentFactory(Provider<PreferenceStore> storeProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.storeProvider = storeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public RingSettingFragment get() {
    // Both providers are resolved anew on each call, and newInstance constructs a fresh fragment
    // every time.
    return newInstance(storeProvider.get(), viewModelFactoryProvider.get());
  }

  public static RingSettingFragmentFactory create(Provider<PreferenceStore> storeProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RingSettingFragmentFactory(storeProvider, viewModelFactoryProvider);
  }

  public static RingSettingFragment newInstance(PreferenceStore store,
      ViewModelProvider.Factory viewModelFactory) {
    return new RingSettingFragment(viewModelFactory);
  }
}
