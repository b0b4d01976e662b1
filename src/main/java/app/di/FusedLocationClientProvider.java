/*
 * Supplies the location client by giving the App object from a provider to ApiModule, which builds
 * the client. Unlike the network providers here, the input is the application object rather than
 * an OkHttpClient.
 */
package app.di;

import com.galbevel.hpb.App;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FusedLocationClientProvider implements Factory<FusedLocationProviderClient> {
  public final Provider<App> appProvider;

  public FusedLocationClientProvider(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provide(appProvider.get());
  }

  public static FusedLocationClientProvider create(Provider<App> appProvider) {
    return new FusedLocationClientProvider(appProvider);
  }

  public static FusedLocationProviderClient provide(App app) {
    FusedLocationProviderClient client = ApiModule.INSTANCE.provideFusedLocationClient(app);
    // A null client from the module stops injection with NullPointerException.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
