package app.settings.factory;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.settings.ProfileFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.Measure;

import app.account.events.AuthRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProfileFragment. The fragment receives the cache-check use case along with
 * measure, auth repository, preferences and the AWS client.
 */
public final class ProfileFragmentFactory implements Factory<ProfileFragment> {
  public final Provider<CacheCheckUseCase> cacheCheckUseCaseProvider;

  public final Provider<Measure> measureProvider;

  public final Provider<AuthRepository> repositoryProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<AWSMobileClient> awsClientProvider;

  public ProfileFragmentFactory(Provider<CacheCheckUseCase> cacheCheckUseCaseProvider,
      Provider<Measure> measureProvider, Provider<AuthRepository> repositoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AWSMobileClient> awsClientProvider) {
    this.cacheCheckUseCaseProvider = cacheCheckUseCaseProvider;
    this.measureProvider = measureProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.awsClientProvider = awsClientProvider;
  }

  @Override
  public ProfileFragment get() {
    // Each time a fragment is built, all five providers are resolved eagerly and in constructor
    // order. An exception from any one of them stops construction.
    return newInstance(cacheCheckUseCaseProvider.get(), measureProvider.get(), repositoryProvider.get(), preferenceStoreProvider.get(), awsClientProvider.get());
  }

  public static ProfileFragmentFactory create(
      Provider<CacheCheckUseCase> cacheCheckUseCaseProvider, Provider<Measure> measureProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AWSMobileClient> awsClientProvider) {
    return new ProfileFragmentFactory(cacheCheckUseCaseProvider, measureProvider, repositoryProvider, preferenceStoreProvider, awsClientProvider);
  }

  /**
   * Direct construction. Keep the parameter order in step with the ProfileFragment constructor and
   * with get().
   */
  public static ProfileFragment newInstance(CacheCheckUseCase cacheCheckUseCase, Measure measure,
      AuthRepository repository, PreferenceStore preferenceStore, AWSMobileClient awsClient) {
    return new ProfileFragment(cacheCheckUseCase, measure, repository, preferenceStore, awsClient);
  }
}
