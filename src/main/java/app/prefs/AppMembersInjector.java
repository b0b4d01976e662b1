package app.prefs;

import com.galbevel.hpb.App;
import dagger.MembersInjector;

public final class AppMembersInjector implements MembersInjector<App> {
  /**
   * Assigns the worker factory field on the given App instance.
   */
  public static void injectConfig(App instance, DelegatingWorkerFactory config) {
    instance.workerFactory = config;
  }
}
