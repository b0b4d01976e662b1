package app.lanlenex;

import com.galbevel.hpb.home.bikesetup.LanleNexFragment;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;

/**
 * Each get() reads all three providers and builds a new LanleNexFragment.
 */
public final class LanleNexFragmentFactory implements Factory<LanleNexFragment> {
  public final Provider<BikeInformationRepository> repositoryProvider;

  public final Provider<PreferenceStore> storeProvider;

  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public LanleNexFragmentFactory(Provider<BikeInformationRepository> repositoryProvider,
      Provider<PreferenceStore> storeProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LanleNexFragment get() {
    return provideInstance(repositoryProvider.get(), storeProvider.get(), factoryProvider.get());
  }

  public static LanleNexFragmentFactory create(
      Provider<BikeInformationRepository> repositoryProvider, Provider<PreferenceStore> storeProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new LanleNexFragmentFactory(repositoryProvider, storeProvider, factoryProvider);
  }

  /**
   * The argument order repository, store, factory must match the LanleNexFragment constructor.
   */
  public static LanleNexFragment provideInstance(BikeInformationRepository repository,
      PreferenceStore store, ViewModelProvider.Factory factory) {
    return new LanleNexFragment(repository, store, factory);
  }
}
