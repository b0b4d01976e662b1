/*
 * Builds a SettingsFragment for Dagger from providers of TransferUtility, AuthRepository,
 * PreferenceStore, AWSMobileClient and ProfileCardPresenter. On each call, get() resolves four of
 * the providers immediately but wraps the TransferUtility provider in a Lazy. newInstance() passes
 * all five values to the fragment constructor in the same order. create() stores the providers
 * without resolving any of them.
 */
package app.settings.factory;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.galbevel.hpb.settings.SettingsFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import app.account.events.AuthRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFragmentFactory implements Factory<SettingsFragment> {
  /**
   * DoubleCheck.lazy queries this provider at most once per Lazy and caches the result. Because
   * each get() creates a new Lazy, two fragments share a TransferUtility only if the provider
   * itself is scoped.
   */
  public final Provider<TransferUtility> transferUtilityProvider;

  public final Provider<AuthRepository> repositoryProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<AWSMobileClient> awsClientProvider;

  /**
   * Yields the ProfileCardPresenter that fills the fragment's profile card with the avatar and
   * name.
   */
  public final Provider<ProfileCardPresenter> presenterProvider;

  public SettingsFragmentFactory(Provider<TransferUtility> transferUtilityProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AWSMobileClient> awsClientProvider,
      Provider<ProfileCardPresenter> presenterProvider) {
    this.transferUtilityProvider = transferUtilityProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.awsClientProvider = awsClientProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingsFragment get() {
    // TransferUtility is handed over lazily, created on first use
    return newInstance(DoubleCheck.lazy(transferUtilityProvider), repositoryProvider.get(), preferenceStoreProvider.get(), awsClientProvider.get(), presenterProvider.get());
  }

  public static SettingsFragmentFactory create(
      Provider<TransferUtility> transferUtilityProvider, Provider<AuthRepository> repositoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AWSMobileClient> awsClientProvider,
      Provider<ProfileCardPresenter> presenterProvider) {
    return new SettingsFragmentFactory(transferUtilityProvider, repositoryProvider, preferenceStoreProvider, awsClientProvider, presenterProvider);
  }

  /**
   * This method takes the Lazy rather than the instance, so a caller building the fragment
   * directly controls when TransferUtility is resolved.
   */
  public static SettingsFragment newInstance(Lazy<TransferUtility> transferUtility,
      AuthRepository repository, PreferenceStore preferenceStore, AWSMobileClient awsClient,
      ProfileCardPresenter presenter) {
    return new SettingsFragment(transferUtility, repository, preferenceStore, awsClient, presenter);
  }
}
