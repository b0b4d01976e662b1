/*
 * Builds a ProfileFragment from five providers. get() resolves the providers in the same order as
 * newInstance() declares its parameters, and newInstance() rearranges those values into the order
 * the ProfileFragment constructor expects. create() only stores the providers, so every dependency
 * is looked up afresh each time a fragment is requested.
 */
package app.settings.factory;

import app.api.ebike.NetworkConnectivityChecker;
import com.galbevel.hpb.settings.ProfileFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.Measure;

import com.galbevel.torlanix.flutter.GiantIdFlutterApi;
import data.AuthRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProfileFragment. The fragment receives the ID Flutter API along with
 * measure, auth repository, preferences and the network checker.
 */
public final class ProfileFragmentFactory implements Factory<ProfileFragment> {
  public final Provider<GiantIdFlutterApi> giantIdFlutterApiProvider;

  public final Provider<Measure> measureProvider;

  public final Provider<AuthRepository> repositoryProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<NetworkConnectivityChecker> networkCheckerProvider;

  /**
   * The constructor parameter order here defines the order that create(), get() and newInstance()
   * all follow.
   */
  public ProfileFragmentFactory(Provider<GiantIdFlutterApi> giantIdFlutterApiProvider,
      Provider<Measure> measureProvider, Provider<AuthRepository> repositoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<NetworkConnectivityChecker> networkCheckerProvider) {
    this.giantIdFlutterApiProvider = giantIdFlutterApiProvider;
    this.measureProvider = measureProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.networkCheckerProvider = networkCheckerProvider;
  }

  @Override
  public ProfileFragment get() {
    // The arguments go in newInstance() parameter order (API, measure, repository, preferences,
    // checker), not in the fragment constructor's order.
    return newInstance(giantIdFlutterApiProvider.get(), measureProvider.get(), repositoryProvider.get(), preferenceStoreProvider.get(), networkCheckerProvider.get());
  }

  public static ProfileFragmentFactory create(
      Provider<GiantIdFlutterApi> giantIdFlutterApiProvider, Provider<Measure> measureProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<NetworkConnectivityChecker> networkCheckerProvider) {
    return new ProfileFragmentFactory(giantIdFlutterApiProvider, measureProvider, repositoryProvider, preferenceStoreProvider, networkCheckerProvider);
  }

  /**
   * Direct construction. Keep the parameter order in step with get(); the ProfileFragment
   * constructor takes them in its own order.
   */
  public static ProfileFragment newInstance(GiantIdFlutterApi giantIdFlutterApi, Measure measure,
      AuthRepository repository, PreferenceStore preferenceStore, NetworkConnectivityChecker networkChecker) {
    // The values are reordered: parameters (api, measure, repository, prefs, checker) become
    // constructor arguments (prefs, api, repository, checker, measure). Swapping two arguments of
    // the same type here would not be caught by the compiler.
    return new ProfileFragment(preferenceStore, giantIdFlutterApi, repository, networkChecker, measure);
  }
}
