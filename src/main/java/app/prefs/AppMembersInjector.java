package app.prefs;

import com.galbevel.hpb.App;

public final class AppMembersInjector implements q.a<App> {
  /**
   * Assigns the worker factory field on the given App instance.
   */
  public static void injectConfig(App instance, DelegatingWorkerFactory config) {
    instance.workerFactory = config;
  }
}
