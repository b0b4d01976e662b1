/*
 * Supplies UserPreferences for injection. get asks the provider for the App and passes it to
 * provideInstance, which builds a new UserPreferences on each call, so instances are not shared
 * between calls.
 */
package app.prefs;

import com.galbevel.hpb.App;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModuleFactory implements Factory<UserPreferences> {
   public final Provider<App> appProvider;

   public AppModuleFactory(Provider<App> appProvider) {
      this.appProvider = appProvider;
   }

   @Override
   public UserPreferences get() {
      return provideInstance(this.appProvider.get());
   }

   public static AppModuleFactory create(Provider<App> appProvider) {
      return new AppModuleFactory(appProvider);
   }

   public static UserPreferences provideInstance(App app) {
      return new UserPreferences(app);
   }
}
