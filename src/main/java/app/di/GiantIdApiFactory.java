/*
 * Turns a GiantIdFlutterApi into a FlutterIdBridge. get() resolves the API on each call and passes
 * it to AppModule.instance.provideScreenNavigation, returning the result after
 * Preconditions.checkNotNull.
 */
package app.di;

import bridge.FlutterIdBridge;

import com.galbevel.hpb.di.AppModule;
import com.galbevel.torlanix.flutter.GiantIdFlutterApi;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class GiantIdApiFactory implements Factory<FlutterIdBridge> {

  /**
   * Resolved again on every get(), so the bridge is built from whatever API instance the provider
   * returns at that moment.
   */
  public final Provider<GiantIdFlutterApi> provider;

  public GiantIdApiFactory(Provider<GiantIdFlutterApi> provider) {
    this.provider = provider;
  }

  public static GiantIdApiFactory create(Provider<GiantIdFlutterApi> provider) {
    return new GiantIdApiFactory(provider);
  }

  public static FlutterIdBridge provideInstance(GiantIdFlutterApi giantIdFlutterApi) {
    return Preconditions.checkNotNull(AppModule.instance.provideScreenNavigation(giantIdFlutterApi));
  }

  @Override
  public FlutterIdBridge get() {
    return provideInstance(provider.get());
  }
}
