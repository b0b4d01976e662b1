/*
 * Supplies a FirmwareApi that AppModule2.INSTANCE builds from an OkHttpClient. Each get() fetches
 * the client anew and passes it through the static provideFirmwareApi, where checkNotNull stops a
 * null API.
 */
package app.di;

import com.galbevel.hpb.api.firmware.FirmwareApi;
import okhttp3.OkHttpClient;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class FirmwareApiFactory implements Factory<FirmwareApi> {
    public final Provider<OkHttpClient> httpClientProvider;

    public FirmwareApiFactory(Provider<OkHttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public FirmwareApi get() {
        return provideFirmwareApi(httpClientProvider.get());
    }

    public static FirmwareApiFactory create(Provider<OkHttpClient> httpClientProvider) {
        return new FirmwareApiFactory(httpClientProvider);
    }

    public static FirmwareApi provideFirmwareApi(OkHttpClient httpClient) {
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideFirmwareApi(httpClient));
    }
}
