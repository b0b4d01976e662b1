/*
 * Supplies ChangePasswordFragment to Dagger from a MultiCreatorViewModelFactory provider and an
 * AvatarViewDelegate provider. get() resolves both on every call and passes them to newInstance(),
 * which constructs a new fragment with the arguments in the same order. create() only stores the
 * providers.
 */
package app.settings.factory;

import com.galbevel.hpb.settings.ChangePasswordFragment;
import com.galbevel.hpb.settings.AvatarViewDelegate;

import app.account.viewmodel.MultiCreatorViewModelFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChangePasswordFragmentFactory implements Factory<ChangePasswordFragment> {
  /**
   * Yields the MultiCreatorViewModelFactory that becomes the fragment's first constructor
   * argument.
   */
  public final Provider<MultiCreatorViewModelFactory> dependencyProvider;

  public final Provider<AvatarViewDelegate> presenterProvider;

  public ChangePasswordFragmentFactory(
      Provider<MultiCreatorViewModelFactory> dependencyProvider,
      Provider<AvatarViewDelegate> presenterProvider) {
    this.dependencyProvider = dependencyProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChangePasswordFragment get() {
    // Each call resolves both providers and returns a new fragment.
    return newInstance(dependencyProvider.get(), presenterProvider.get());
  }

  public static ChangePasswordFragmentFactory create(
      Provider<MultiCreatorViewModelFactory> dependencyProvider,
      Provider<AvatarViewDelegate> presenterProvider) {
    return new ChangePasswordFragmentFactory(dependencyProvider, presenterProvider);
  }

  public static ChangePasswordFragment newInstance(MultiCreatorViewModelFactory dependency,
      AvatarViewDelegate presenter) {
    return new ChangePasswordFragment(dependency, presenter);
  }
}
