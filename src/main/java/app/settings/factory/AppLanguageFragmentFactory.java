/*
 * Builds an AppLanguageFragment for Dagger from three providers: a ViewModelProvider.Factory, a
 * PreferenceStore and an AvatarViewDelegate. get() resolves each provider on every call and passes
 * the results to newInstance(), which calls the fragment constructor with the arguments in the
 * same order. create() only stores the providers, so nothing is looked up until an instance is
 * requested. Whether the dependencies are shared between fragments depends on how those providers
 * are scoped.
 */
package app.settings.factory;

import com.galbevel.hpb.settings.AppLanguageFragment;
import com.galbevel.hpb.settings.AvatarViewDelegate;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;

public final class AppLanguageFragmentFactory implements Factory<AppLanguageFragment> {
  public final Provider<ViewModelProvider.Factory> builderProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<AvatarViewDelegate> presenterProvider;

  public AppLanguageFragmentFactory(Provider<ViewModelProvider.Factory> builderProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AvatarViewDelegate> presenterProvider) {
    this.builderProvider = builderProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AppLanguageFragment get() {
    // Each call constructs a new fragment, and the providers are resolved left to right in the
    // constructor's argument order.
    return newInstance(builderProvider.get(), preferenceStoreProvider.get(), presenterProvider.get());
  }

  public static AppLanguageFragmentFactory create(
      Provider<ViewModelProvider.Factory> builderProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AvatarViewDelegate> presenterProvider) {
    return new AppLanguageFragmentFactory(builderProvider, preferenceStoreProvider, presenterProvider);
  }

  public static AppLanguageFragment newInstance(ViewModelProvider.Factory builder, PreferenceStore preferenceStore,
      AvatarViewDelegate presenter) {
    return new AppLanguageFragment(builder, preferenceStore, presenter);
  }
}
