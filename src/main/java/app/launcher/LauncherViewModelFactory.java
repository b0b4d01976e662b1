/*
 * Supplies LauncherViewModel with the launcher's three checks, which are the update, sign-in and
 * announcement use cases. It also supplies the preference store and a UserSession, each wired from
 * its own provider. get resolves these and hands them to newInstance. create builds the factory
 * from providers, and newInstance builds the view model from ready values without any provider.
 */
package app.launcher;

import com.galbevel.hpb.laucher.LauncherViewModel;
import app.core.UserSession;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for LauncherViewModel. Each get() builds a new view model and resolves all five
 * providers again.
 */
public final class LauncherViewModelFactory implements Factory<LauncherViewModel> {
  public final Provider<CheckUpdateUseCase> checkUpdateProvider;

  public final Provider<SignedInUseCase> signedInProvider;

  public final Provider<GidAnnouncementUseCase> announcementProvider;

  public final Provider<PreferenceStore> storeProvider;

  /**
   * The UserSession from this provider fills the constructor parameter named version, which is the
   * view model's last argument.
   */
  public final Provider<UserSession> versionProvider;

  public LauncherViewModelFactory(Provider<CheckUpdateUseCase> checkUpdateProvider,
      Provider<SignedInUseCase> signedInProvider,
      Provider<GidAnnouncementUseCase> announcementProvider,
      Provider<PreferenceStore> storeProvider, Provider<UserSession> versionProvider) {
    this.checkUpdateProvider = checkUpdateProvider;
    this.signedInProvider = signedInProvider;
    this.announcementProvider = announcementProvider;
    this.storeProvider = storeProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public LauncherViewModel get() {
    // Argument order must match LauncherViewModel's constructor: update check, sign-in check,
    // announcement check, preference store, app version.
    return newInstance(checkUpdateProvider.get(), signedInProvider.get(), announcementProvider.get(),
        storeProvider.get(), versionProvider.get());
  }

  public static LauncherViewModelFactory create(Provider<CheckUpdateUseCase> checkUpdateProvider,
      Provider<SignedInUseCase> signedInProvider,
      Provider<GidAnnouncementUseCase> announcementProvider,
      Provider<PreferenceStore> storeProvider, Provider<UserSession> versionProvider) {
    return new LauncherViewModelFactory(checkUpdateProvider, signedInProvider, announcementProvider,
        storeProvider, versionProvider);
  }

  /**
   * All five arguments pass straight through in the same order; nothing here checks them for null.
   */
  public static LauncherViewModel newInstance(CheckUpdateUseCase checkUpdateUseCase,
      SignedInUseCase signedInUseCase, GidAnnouncementUseCase gidAnnouncementUseCase,
      PreferenceStore preferenceStore, UserSession version) {
    return new LauncherViewModel(checkUpdateUseCase, signedInUseCase, gidAnnouncementUseCase,
        preferenceStore, version);
  }
}
