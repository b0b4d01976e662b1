package app.di;

import com.galbevel.hpb.App;

import inject.DependencyProvider;
import provider.Factory;
import provider.Preconditions;
import service.PreferenceStore;

/**
 * Each get() resolves App again and passes it to providePreferenceStore; this factory does not
 * keep the PreferenceStore.
 */
public final class AppServiceFactory implements Factory<PreferenceStore> {
  public final DependencyProvider<App> provider;

  public AppServiceFactory(DependencyProvider<App> provider) {
    this.provider = provider;
  }

  public static AppServiceFactory create(DependencyProvider<App> provider) {
    return new AppServiceFactory(provider);
  }

  public static PreferenceStore provideInstance(App provider) {
    return Preconditions.checkNotNull(DataModule.INSTANCE.providePreferenceStore(provider));
  }

  @Override
  public PreferenceStore get() {
    return provideInstance(provider.get());
  }
}
