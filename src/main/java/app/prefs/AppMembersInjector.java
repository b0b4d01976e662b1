/*
 * Sets an App's workerFactory field to the given DelegatingWorkerFactory and does nothing else.
 */
package app.prefs;

import com.galbevel.hpb.App;

public final class AppMembersInjector {
  public static void injectConfig(App instance, DelegatingWorkerFactory config) {
    instance.workerFactory = config;
  }
}
