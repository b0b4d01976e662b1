/*
 * Both create(...) and the constructor only store the Provider<App>. get() then passes the App it
 * resolves to the static provideInstance, so both paths build the manager the same way.
 */
package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.di.AppModule;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Produces LocalBroadcastManager through the module's provideLocalBroadcastManager, resolving App on
 * every get(); nothing is held between calls.
 */
public final class AppInitializerFactory implements Factory<LocalBroadcastManager> {
  public final Provider<App> provider;

  public AppInitializerFactory(Provider<App> provider) {
    this.provider = provider;
  }

  public static AppInitializerFactory create(Provider<App> provider) {
    return new AppInitializerFactory(provider);
  }

  /**
   * Callers that already hold an App can call this directly. The module's result passes through
   * Preconditions.checkNotNull before it is returned.
   */
  public static LocalBroadcastManager provideInstance(App app) {
    return Preconditions.checkNotNull(AppModule.instance.provideLocalBroadcastManager(app));
  }

  @Override
  public LocalBroadcastManager get() {
    return provideInstance(provider.get());
  }
}
