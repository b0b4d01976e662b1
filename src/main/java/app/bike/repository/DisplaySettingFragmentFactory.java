/*
 * Builds a DisplaySettingFragment from a preference store and a ViewModelProvider.Factory. Both
 * are pulled from providers on each get() and passed through the static provide() to the fragment
 * constructor.
 */
package app.bike.repository;

import com.galbevel.hpb.home.DisplaySettingFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DisplaySettingFragmentFactory implements Factory<DisplaySettingFragment> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public DisplaySettingFragmentFactory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DisplaySettingFragment get() {
    // Each call returns a new fragment; nothing is cached.
    return provide(preferenceStoreProvider.get(), factoryProvider.get());
  }

  public static DisplaySettingFragmentFactory create(
      Provider<PreferenceStore> preferenceStoreProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DisplaySettingFragmentFactory(preferenceStoreProvider, factoryProvider);
  }

  public static DisplaySettingFragment provide(PreferenceStore preferenceStore,
      ViewModelProvider.Factory factory) {
    // The preference store goes first and the view-model factory second, matching both this
    // method's parameters and the fragment constructor.
    return new DisplaySettingFragment(preferenceStore, factory);
  }
}
