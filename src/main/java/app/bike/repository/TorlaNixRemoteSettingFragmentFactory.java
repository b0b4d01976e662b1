/*
 * Builds, as a Dagger factory, a new TorlaNixRemoteSettingFragment on each get by passing the view
 * model factory from its single provider to the fragment constructor; create and newInstance are
 * static shortcuts to the constructor and the fragment.
 */
package app.bike.repository;

import com.galbevel.hpb.home.TorlaNixRemoteSettingFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TorlaNixRemoteSettingFragmentFactory implements Factory<TorlaNixRemoteSettingFragment> {
  public final Provider<ViewModelProvider.Factory> viewModelFactory;

  public TorlaNixRemoteSettingFragmentFactory(Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static TorlaNixRemoteSettingFragmentFactory create(Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new TorlaNixRemoteSettingFragmentFactory(viewModelFactory);
  }

  public static TorlaNixRemoteSettingFragment newInstance(ViewModelProvider.Factory viewModelFactory) {
    return new TorlaNixRemoteSettingFragment(viewModelFactory);
  }

  @Override
  public TorlaNixRemoteSettingFragment get() {
    // The provider is queried on every call, so each fragment gets whatever factory the provider
    // returns at that moment.
    return newInstance(viewModelFactory.get());
  }
}
