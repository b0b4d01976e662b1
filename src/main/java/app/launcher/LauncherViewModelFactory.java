package app.launcher;

import com.galbevel.hpb.laucher.LauncherViewModel;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for LauncherViewModel. Each get() builds a new view model and resolves all three
 * providers again.
 */
public final class LauncherViewModelFactory implements Factory<LauncherViewModel> {
  public final Provider<CheckUpdateUseCase> checkUpdateProvider;

  public final Provider<SignedInUseCase> signedInProvider;

  public final Provider<PreferenceStore> storeProvider;

  public LauncherViewModelFactory(Provider<CheckUpdateUseCase> checkUpdateProvider,
      Provider<SignedInUseCase> signedInProvider,
      Provider<PreferenceStore> storeProvider) {
    this.checkUpdateProvider = checkUpdateProvider;
    this.signedInProvider = signedInProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LauncherViewModel get() {
    // Argument order must match LauncherViewModel's constructor: update check, sign-in check,
    // preference store.
    return newInstance(checkUpdateProvider.get(), signedInProvider.get(), storeProvider.get());
  }

  public static LauncherViewModelFactory create(Provider<CheckUpdateUseCase> checkUpdateProvider,
      Provider<SignedInUseCase> signedInProvider,
      Provider<PreferenceStore> storeProvider) {
    return new LauncherViewModelFactory(checkUpdateProvider, signedInProvider, storeProvider);
  }

  public static LauncherViewModel newInstance(CheckUpdateUseCase checkUpdateUseCase,
      SignedInUseCase signedInUseCase, PreferenceStore preferenceStore) {
    return new LauncherViewModel(checkUpdateUseCase, signedInUseCase, preferenceStore);
  }
}
