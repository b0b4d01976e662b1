/*
 * Builds an AppServicesFragment for Dagger from a ViewModelProvider.Factory, UserPreferences and
 * an AvatarViewDelegate. get() resolves the three providers on each call and passes them to
 * newInstance(), which constructs a new fragment with the arguments in that same order. create()
 * only stores the providers for later resolution.
 */
package app.settings.factory;

import com.galbevel.hpb.settings.AppServicesFragment;
import com.galbevel.hpb.settings.AvatarViewDelegate;

import app.prefs.UserPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;

public final class AppServicesFragmentFactory implements Factory<AppServicesFragment> {
  public final Provider<ViewModelProvider.Factory> builderProvider;

  /**
   * This provider yields the UserPreferences object, which becomes the fragment's second
   * constructor argument.
   */
  public final Provider<UserPreferences> serviceProvider;

  public final Provider<AvatarViewDelegate> presenterProvider;

  public AppServicesFragmentFactory(Provider<ViewModelProvider.Factory> builderProvider,
      Provider<UserPreferences> serviceProvider, Provider<AvatarViewDelegate> presenterProvider) {
    this.builderProvider = builderProvider;
    this.serviceProvider = serviceProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AppServicesFragment get() {
    // The argument order must match newInstance() and the fragment constructor: builder,
    // preferences, presenter.
    return newInstance(builderProvider.get(), serviceProvider.get(), presenterProvider.get());
  }

  public static AppServicesFragmentFactory create(Provider<ViewModelProvider.Factory> builderProvider,
      Provider<UserPreferences> serviceProvider, Provider<AvatarViewDelegate> presenterProvider) {
    return new AppServicesFragmentFactory(builderProvider, serviceProvider, presenterProvider);
  }

  public static AppServicesFragment newInstance(ViewModelProvider.Factory builder, UserPreferences userPreferences,
      AvatarViewDelegate presenter) {
    return new AppServicesFragment(builder, userPreferences, presenter);
  }
}
