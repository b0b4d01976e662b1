/*
 * Pairs a FirebaseRemoteConfig provider with the use case's constructor for the object graph.
 */
package app.launcher;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for GidAnnouncementUseCase. Unscoped: each get() creates a new use case.
 */
public final class GidAnnouncementUseCaseFactory implements Factory<GidAnnouncementUseCase> {
  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public GidAnnouncementUseCaseFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GidAnnouncementUseCase get() {
    // The remote config is taken from the provider at each get(), not once at construction.
    return newInstance(remoteConfigProvider.get());
  }

  public static GidAnnouncementUseCaseFactory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new GidAnnouncementUseCaseFactory(remoteConfigProvider);
  }

  /**
   * Static path for building the use case from an instance already in hand.
   */
  public static GidAnnouncementUseCase newInstance(FirebaseRemoteConfig remoteConfig) {
    return new GidAnnouncementUseCase(remoteConfig);
  }
}
