package app.prefs;

import com.galbevel.hpb.App;

public final class AppModuleFactory implements q.c.d<UserPreferences> {
   public final u.a.a<App> appProvider;

   public AppModuleFactory(u.a.a<App> appProvider) {
      this.appProvider = appProvider;
   }

   @Override
   public UserPreferences get() {
      return provideInstance(this.appProvider.get());
   }

   public static AppModuleFactory create(u.a.a<App> appProvider) {
      return new AppModuleFactory(appProvider);
   }

   /**
    * Builds a new UserPreferences on every call. Nothing is cached here.
    */
   public static UserPreferences provideInstance(App app) {
      return new UserPreferences(app);
   }
}
