package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.di.AppModule;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;
import startup.AppInitializer;

/**
 * Produces AppInitializer through the module's provideLocalBroadcastManager, resolving App on
 * every get(); nothing is held between calls.
 */
public final class AppInitializerFactory implements Factory<AppInitializer> {
  public final Provider<App> provider;

  public AppInitializerFactory(Provider<App> provider) {
    this.provider = provider;
  }

  public static AppInitializerFactory create(Provider<App> provider) {
    return new AppInitializerFactory(provider);
  }

  public static AppInitializer provideInstance(App app) {
    return Preconditions.checkNotNull(AppModule.instance.provideLocalBroadcastManager(app));
  }

  @Override
  public AppInitializer get() {
    return provideInstance(provider.get());
  }
}
