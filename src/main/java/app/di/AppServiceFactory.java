/*
 * Turns a Provider<App> into a PreferenceStore: get() resolves the App each time and passes it to
 * AppModule2.INSTANCE.providePreferenceStore, and the result goes through
 * Preconditions.checkNotNull.
 */
package app.di;

import com.galbevel.hpb.App;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;
import com.galbevel.hpb.shared.domain.PreferenceStore;

public final class AppServiceFactory implements Factory<PreferenceStore> {
  public final Provider<App> provider;

  public AppServiceFactory(Provider<App> provider) {
    this.provider = provider;
  }

  public static AppServiceFactory create(Provider<App> provider) {
    return new AppServiceFactory(provider);
  }

  /**
   * Despite its name, the parameter is the resolved App, not a Provider.
   */
  public static PreferenceStore provideInstance(App provider) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.providePreferenceStore(provider));
  }

  @Override
  public PreferenceStore get() {
    return provideInstance(provider.get());
  }
}
