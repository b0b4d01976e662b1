/*
 * Dagger factory that builds a CheckUpdateUseCase from a preference store and a Remote Config
 * instance. get resolves both providers on every call and passes them to newInstance, so each call
 * yields a new use case. create wraps the providers into a factory, and newInstance builds the use
 * case directly from ready values.
 */
package app.launcher;

import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CheckUpdateUseCaseFactory implements Factory<CheckUpdateUseCase> {
  public final Provider<PreferenceStore> storeProvider;

  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public CheckUpdateUseCaseFactory(Provider<PreferenceStore> storeProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.storeProvider = storeProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public CheckUpdateUseCase get() {
    // Argument order matches the use case constructor: the preference store first, then Remote
    // Config.
    return newInstance(storeProvider.get(), remoteConfigProvider.get());
  }

  public static CheckUpdateUseCaseFactory create(Provider<PreferenceStore> storeProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new CheckUpdateUseCaseFactory(storeProvider, remoteConfigProvider);
  }

  public static CheckUpdateUseCase newInstance(PreferenceStore preferenceStore,
      FirebaseRemoteConfig remoteConfig) {
    return new CheckUpdateUseCase(preferenceStore, remoteConfig);
  }
}
