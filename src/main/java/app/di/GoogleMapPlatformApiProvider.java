/*
 * Supplies the map platform API client, which ApiModule builds from the OkHttpClient obtained on
 * each get() call. The static provide() lets callers that already hold a client skip the provider.
 */
package app.di;

import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class GoogleMapPlatformApiProvider implements Factory<GoogleMapPlatformApi> {
  public final Provider<OkHttpClient> clientProvider;

  public GoogleMapPlatformApiProvider(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public GoogleMapPlatformApi get() {
    return provide(clientProvider.get());
  }

  public static GoogleMapPlatformApiProvider create(Provider<OkHttpClient> clientProvider) {
    return new GoogleMapPlatformApiProvider(clientProvider);
  }

  public static GoogleMapPlatformApi provide(OkHttpClient client) {
    GoogleMapPlatformApi api = ApiModule.INSTANCE.provideGoogleMapPlatformApi(client);
    // Fails with NullPointerException instead of injecting a null API, so the error surfaces at
    // the injection point.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
