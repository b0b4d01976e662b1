/*
 * Builds, as a Dagger factory, a new SystemCheckFragment on each get from a preference store
 * provider and a view model factory provider; newInstance passes only the view model factory to
 * the fragment's constructor.
 */
package app.bike.repository;

import com.galbevel.hpb.home.SystemCheckFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemCheckFragmentFactory implements Factory<SystemCheckFragment> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactory;

  public SystemCheckFragmentFactory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.viewModelFactory = viewModelFactory;
  }

  public static SystemCheckFragmentFactory create(
      Provider<PreferenceStore> preferenceStoreProvider, Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new SystemCheckFragmentFactory(preferenceStoreProvider, viewModelFactory);
  }

  public static SystemCheckFragment newInstance(PreferenceStore preferenceStoreProvider,
      ViewModelProvider.Factory viewModelFactory) {
    return new SystemCheckFragment(viewModelFactory);
  }

  @Override
  public SystemCheckFragment get() {
    // Both providers are queried on every call, so each fragment gets whatever values they return
    // at that moment; nothing is kept between calls.
    return newInstance(preferenceStoreProvider.get(), viewModelFactory.get());
  }
}
