/*
 * Supplies a BikeInformationApi that AppModule2.INSTANCE builds from an OkHttpClient. get()
 * fetches the client from the provider on every call and passes it to the static
 * provideBikeInformationApi. There, checkNotNull stops a null result before it reaches the
 * consumer. Nothing is cached, so each get() repeats the module call.
 */
package app.di;

import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi;
import okhttp3.OkHttpClient;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class BikeInformationApiFactory implements Factory<BikeInformationApi> {
    public final Provider<OkHttpClient> httpClientProvider;

    public BikeInformationApiFactory(Provider<OkHttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public BikeInformationApi get() {
        return provideBikeInformationApi(httpClientProvider.get());
    }

    public static BikeInformationApiFactory create(Provider<OkHttpClient> httpClientProvider) {
        return new BikeInformationApiFactory(httpClientProvider);
    }

    public static BikeInformationApi provideBikeInformationApi(OkHttpClient httpClient) {
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideBikeInformationApi(httpClient));
    }
}
