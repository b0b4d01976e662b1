package app.di;

import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi;

public final class BikeInformationApiProvider implements q.c.d<BikeInformationApi> {
  public final u.a.a<z.d0_2> clientProvider;

  public BikeInformationApiProvider(u.a.a<z.d0_2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public BikeInformationApi get() {
    // The client is fetched on every get(), not at construction, so building this provider never
    // resolves the client.
    return provide(clientProvider.get());
  }

  public static BikeInformationApiProvider create(u.a.a<z.d0_2> clientProvider) {
    return new BikeInformationApiProvider(clientProvider);
  }

  public static BikeInformationApi provide(z.d0_2 client) {
    BikeInformationApi api = AppProviders.INSTANCE.provideBikeInformationApi(client);
    q.c.i.e(api);
    return api;
  }
}
