/*
 * Provides ProfileCardPresenter instances to Dagger. get() resolves a PreferenceStore and a
 * HasAvatarView from their providers on each call and passes them to newInstance(), which
 * constructs a new presenter. create() only stores the two providers.
 */
package app.settings.factory;

import com.galbevel.hpb.settings.HasAvatarView;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileCardPresenterFactory implements Factory<ProfileCardPresenter> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<HasAvatarView> hasAvatarViewProvider;

  public ProfileCardPresenterFactory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<HasAvatarView> hasAvatarViewProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.hasAvatarViewProvider = hasAvatarViewProvider;
  }

  @Override
  public ProfileCardPresenter get() {
    // Each presenter gets a new coroutine Job from its constructor, so separate get() calls never
    // share a scope.
    return newInstance(preferenceStoreProvider.get(), hasAvatarViewProvider.get());
  }

  public static ProfileCardPresenterFactory create(
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<HasAvatarView> hasAvatarViewProvider) {
    return new ProfileCardPresenterFactory(preferenceStoreProvider, hasAvatarViewProvider);
  }

  public static ProfileCardPresenter newInstance(PreferenceStore preferenceStore,
      HasAvatarView hasAvatarView) {
    return new ProfileCardPresenter(preferenceStore, hasAvatarView);
  }
}
