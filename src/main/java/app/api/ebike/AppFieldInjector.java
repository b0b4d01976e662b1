/*
 * Static helpers that write dependencies straight into fields of an App instance, one field per
 * method; each call overwrites the field's earlier value without checks.
 */
package app.api.ebike;

public final class AppFieldInjector {
  public static void injectFlutterModule(final com.galbevel.hpb.App instance,
      final app.debug.EngineSetup param) {
    instance.flutterModule = param;
  }

  public static void injectVersion(final com.galbevel.hpb.App instance,
      final app.core.UserSession param) {
    instance.version = param;
  }

  public static void injectWorkerFactory(final com.galbevel.hpb.App instance,
      final app.api.ebike.WorkerFactory param) {
    instance.workerFactory = param;
  }
}
