package app.di;

import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;

public final class GoogleMapPlatformApiProvider implements q.c.d<GoogleMapPlatformApi> {
  public final u.a.a<z.d0_2> clientProvider;

  public GoogleMapPlatformApiProvider(u.a.a<z.d0_2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public GoogleMapPlatformApi get() {
    // Delegates to provide(), so callers going through the provider and callers using the static
    // method share one construction path.
    return provide(clientProvider.get());
  }

  public static GoogleMapPlatformApiProvider create(u.a.a<z.d0_2> clientProvider) {
    return new GoogleMapPlatformApiProvider(clientProvider);
  }

  public static GoogleMapPlatformApi provide(z.d0_2 client) {
    GoogleMapPlatformApi api = AppProviders.INSTANCE.provideGoogleMapPlatformApi(client);
    q.c.i.e(api);
    return api;
  }
}
