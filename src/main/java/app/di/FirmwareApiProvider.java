/*
 * Supplies the firmware API from an OkHttpClient, following the same steps as the other API
 * providers: get() resolves the client, and provide() asks ApiModule for the API and null-checks
 * it.
 */
package app.di;

import com.galbevel.hpb.api.firmware.FirmwareApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class FirmwareApiProvider implements Factory<FirmwareApi> {
  public final Provider<OkHttpClient> clientProvider;

  public FirmwareApiProvider(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public FirmwareApi get() {
    return provide(clientProvider.get());
  }

  public static FirmwareApiProvider create(Provider<OkHttpClient> clientProvider) {
    return new FirmwareApiProvider(clientProvider);
  }

  public static FirmwareApi provide(OkHttpClient client) {
    FirmwareApi api = ApiModule.INSTANCE.provideFirmwareApi(client);
    // Turns a null module result into an immediate NullPointerException.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
