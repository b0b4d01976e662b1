/*
 * Supplies the bike information API by passing an OkHttpClient from a provider to ApiModule's
 * factory method and checking the result. get() resolves the client on every call, so no API
 * instance is cached here.
 */
package app.di;

import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class BikeInformationApiProvider implements Factory<BikeInformationApi> {
  public final Provider<OkHttpClient> clientProvider;

  public BikeInformationApiProvider(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public BikeInformationApi get() {
    return provide(clientProvider.get());
  }

  public static BikeInformationApiProvider create(Provider<OkHttpClient> clientProvider) {
    return new BikeInformationApiProvider(clientProvider);
  }

  public static BikeInformationApi provide(OkHttpClient client) {
    BikeInformationApi api = ApiModule.INSTANCE.provideBikeInformationApi(client);
    // Throws NullPointerException if the module returns null, so injected code never receives a
    // null API.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
