package app.bike.repository;

import com.galbevel.hpb.home.HomeFragment;
import com.galbevel.hpb.settings.HasAvatarView;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import app.account.events.AuthRepository;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class HomeFragmentFactory implements Factory<HomeFragment> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Named presenter but typed AuthRepository; the type decides what is injected.
   */
  public final Provider<AuthRepository> presenterProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<HasAvatarView> viewProvider;

  public final Provider<BikeInformationRepository> repositoryProvider;

  public HomeFragmentFactory(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AuthRepository> presenterProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<HasAvatarView> viewProvider,
      Provider<BikeInformationRepository> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeFragment get() {
    // Every call resolves the five providers in field order and builds a new HomeFragment; nothing
    // is cached.
    return provide(factoryProvider.get(), presenterProvider.get(), preferenceStoreProvider.get(), viewProvider.get(), repositoryProvider.get());
  }

  public static HomeFragmentFactory create(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AuthRepository> presenterProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<HasAvatarView> viewProvider,
      Provider<BikeInformationRepository> repositoryProvider) {
    return new HomeFragmentFactory(factoryProvider, presenterProvider, preferenceStoreProvider, viewProvider, repositoryProvider);
  }

  /**
   * Arguments go straight to the fragment constructor in its order; the five types are distinct,
   * so swaps do not compile.
   */
  public static HomeFragment provide(ViewModelProvider.Factory factory, AuthRepository presenter,
      PreferenceStore preferenceStore, HasAvatarView view,
      BikeInformationRepository repository) {
    return new HomeFragment(factory, presenter, preferenceStore, view, repository);
  }
}
