package app.di;

import com.galbevel.hpb.api.firmware.FirmwareApi;

public final class FirmwareApiProvider implements q.c.d<FirmwareApi> {
  public final u.a.a<z.d0_2> clientProvider;

  public FirmwareApiProvider(u.a.a<z.d0_2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public FirmwareApi get() {
    // Each get() resolves the client again and calls provide(); this class caches nothing itself.
    return provide(clientProvider.get());
  }

  public static FirmwareApiProvider create(u.a.a<z.d0_2> clientProvider) {
    return new FirmwareApiProvider(clientProvider);
  }

  public static FirmwareApi provide(z.d0_2 client) {
    FirmwareApi api = AppProviders.INSTANCE.provideFirmwareApi(client);
    q.c.i.e(api);
    return api;
  }
}
