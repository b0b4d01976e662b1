/*
 * Supplies AppPermissionFragment instances to Dagger from an AvatarViewDelegate provider and an
 * RxBleClient provider. get() resolves both providers on each call and hands the results to
 * newInstance(), which constructs a new fragment. create() wraps the providers without resolving
 * them.
 */
package app.settings.factory;

import com.galbevel.hpb.settings.AppPermissionFragment;
import com.galbevel.hpb.settings.AvatarViewDelegate;
import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppPermissionFragmentFactory implements Factory<AppPermissionFragment> {
  public final Provider<AvatarViewDelegate> presenterProvider;

  public final Provider<RxBleClient> rxBleClientProvider;

  public AppPermissionFragmentFactory(Provider<AvatarViewDelegate> presenterProvider,
      Provider<RxBleClient> rxBleClientProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBleClientProvider = rxBleClientProvider;
  }

  @Override
  public AppPermissionFragment get() {
    return newInstance(presenterProvider.get(), rxBleClientProvider.get());
  }

  /**
   * Nothing is looked up here; lookups happen only when get() runs.
   */
  public static AppPermissionFragmentFactory create(Provider<AvatarViewDelegate> presenterProvider,
      Provider<RxBleClient> rxBleClientProvider) {
    return new AppPermissionFragmentFactory(presenterProvider, rxBleClientProvider);
  }

  public static AppPermissionFragment newInstance(AvatarViewDelegate presenter,
      RxBleClient rxBleClient) {
    return new AppPermissionFragment(presenter);
  }
}
