/*
 * Supplies HasAvatarView instances to Dagger. get() resolves a PreferenceStore and an
 * AWSMobileClient from their providers on each call and passes them to newInstance(), which
 * constructs the avatar helper in that argument order. create() stores the providers without
 * resolving them, so the dependencies are looked up only when an instance is requested.
 */
package app.settings.factory;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.settings.HasAvatarView;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HasAvatarViewFactory implements Factory<HasAvatarView> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<AWSMobileClient> awsClientProvider;

  public HasAvatarViewFactory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AWSMobileClient> awsClientProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.awsClientProvider = awsClientProvider;
  }

  @Override
  public HasAvatarView get() {
    return newInstance(preferenceStoreProvider.get(), awsClientProvider.get());
  }

  public static HasAvatarViewFactory create(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AWSMobileClient> awsClientProvider) {
    return new HasAvatarViewFactory(preferenceStoreProvider, awsClientProvider);
  }

  public static HasAvatarView newInstance(PreferenceStore preferenceStore,
      AWSMobileClient awsClient) {
    return new HasAvatarView(preferenceStore, awsClient);
  }
}
