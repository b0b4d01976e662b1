/*
 * Dagger factory for LanleNexFragment that holds four providers, for the bike information
 * repository, a preference store, a ViewModelProvider.Factory and a SchedulerProvider, and passes
 * one value from each to provideInstance. create() does the same as the public constructor, and
 * provideInstance can be called alone when the four values already exist.
 */
package app.lanlenex;

import com.galbevel.hpb.home.bikesetup.LanleNexFragment;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;
import app.navigation.SchedulerProvider;

/**
 * Each get() reads all three providers and builds a new LanleNexFragment.
 */
public final class LanleNexFragmentFactory implements Factory<LanleNexFragment> {
  public final Provider<BikeInformationRepository> repositoryProvider;

  public final Provider<PreferenceStore> storeProvider;

  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The providers are stored as given; the constructor does not call get() on any of them, so
   * nothing is fetched until the factory's own get() runs.
   */
  public LanleNexFragmentFactory(Provider<BikeInformationRepository> repositoryProvider,
      Provider<PreferenceStore> storeProvider, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.factoryProvider = factoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LanleNexFragment get() {
    // Providers are read left to right in the constructor's argument order, once per call.
    return provideInstance(repositoryProvider.get(), storeProvider.get(), factoryProvider.get(), schedulerProvider.get());
  }

  public static LanleNexFragmentFactory create(
      Provider<BikeInformationRepository> repositoryProvider, Provider<PreferenceStore> storeProvider,
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new LanleNexFragmentFactory(repositoryProvider, storeProvider, factoryProvider, schedulerProvider);
  }

  /**
   * The argument order repository, store, factory, scheduler must match the LanleNexFragment constructor.
   */
  public static LanleNexFragment provideInstance(BikeInformationRepository repository,
      PreferenceStore store, ViewModelProvider.Factory factory, SchedulerProvider scheduler) {
    return new LanleNexFragment(repository, store, factory, scheduler);
  }
}
