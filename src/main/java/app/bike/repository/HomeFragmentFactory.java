package app.bike.repository;

import com.galbevel.hpb.home.HomeFragment;
import com.galbevel.hpb.settings.AvatarViewDelegate;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import com.galbevel.torlanix.flutter.GiantIdFlutterApi;
import app.launcher.SignedInUseCase;
import repository.AuthRepository;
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

  public final Provider<AvatarViewDelegate> viewProvider;

  public final Provider<BikeInformationRepository> repositoryProvider;

  public final Provider<SignedInUseCase> launcherUseCaseProvider;

  public final Provider<GiantIdFlutterApi> giantIdFlutterApiProvider;

  public HomeFragmentFactory(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AuthRepository> presenterProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<AvatarViewDelegate> viewProvider,
      Provider<BikeInformationRepository> repositoryProvider,
      Provider<SignedInUseCase> launcherUseCaseProvider,
      Provider<GiantIdFlutterApi> giantIdFlutterApiProvider) {
    this.factoryProvider = factoryProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.launcherUseCaseProvider = launcherUseCaseProvider;
    this.giantIdFlutterApiProvider = giantIdFlutterApiProvider;
  }

  @Override
  public HomeFragment get() {
    // Every call resolves the seven providers in field order and builds a new HomeFragment; nothing
    // is cached.
    return provide(factoryProvider.get(), presenterProvider.get(), preferenceStoreProvider.get(), viewProvider.get(), repositoryProvider.get(), launcherUseCaseProvider.get(), giantIdFlutterApiProvider.get());
  }

  public static HomeFragmentFactory create(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AuthRepository> presenterProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<AvatarViewDelegate> viewProvider,
      Provider<BikeInformationRepository> repositoryProvider,
      Provider<SignedInUseCase> launcherUseCaseProvider,
      Provider<GiantIdFlutterApi> giantIdFlutterApiProvider) {
    return new HomeFragmentFactory(factoryProvider, presenterProvider, preferenceStoreProvider, viewProvider, repositoryProvider, launcherUseCaseProvider, giantIdFlutterApiProvider);
  }

  /**
   * Arguments go to the fragment constructor in its order; the seven types are distinct,
   * so swaps do not compile.
   */
  public static HomeFragment provide(ViewModelProvider.Factory factory, AuthRepository presenter,
      PreferenceStore preferenceStore, AvatarViewDelegate view,
      BikeInformationRepository repository, SignedInUseCase launcherUseCase,
      GiantIdFlutterApi giantIdFlutterApi) {
    return new HomeFragment(factory, preferenceStore, view, repository, launcherUseCase, giantIdFlutterApi, presenter);
  }
}
