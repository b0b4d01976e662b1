package app.di;

import com.galbevel.hpb.App;
import com.google.android.gms.location.FusedLocationProviderClient;

public final class FusedLocationClientProvider implements q.c.d<FusedLocationProviderClient> {
  public final u.a.a<App> appProvider;

  public FusedLocationClientProvider(u.a.a<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The App is looked up at get() time, so constructing this provider never touches the
    // application object.
    return provide(appProvider.get());
  }

  public static FusedLocationClientProvider create(u.a.a<App> appProvider) {
    return new FusedLocationClientProvider(appProvider);
  }

  public static FusedLocationProviderClient provide(App app) {
    FusedLocationProviderClient client = AppProviders.INSTANCE.provideFusedLocationClient(app);
    q.c.i.e(client);
    return client;
  }
}
