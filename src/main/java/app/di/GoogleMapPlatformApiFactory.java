/*
 * Supplies a GoogleMapPlatformApi that AppModule2.INSTANCE builds from an OkHttpClient. Each get()
 * fetches a client from the provider and hands it to the static provideGoogleMapPlatformApi, where
 * checkNotNull stops a null API. GoogleRouteNavigatorFactory takes a GoogleMapPlatformApi as one
 * of its inputs.
 */
package app.di;

import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;
import okhttp3.OkHttpClient;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class GoogleMapPlatformApiFactory implements Factory<GoogleMapPlatformApi> {
    public final Provider<OkHttpClient> httpClientProvider;

    public GoogleMapPlatformApiFactory(Provider<OkHttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public GoogleMapPlatformApi get() {
        return provideGoogleMapPlatformApi(httpClientProvider.get());
    }

    public static GoogleMapPlatformApiFactory create(Provider<OkHttpClient> httpClientProvider) {
        return new GoogleMapPlatformApiFactory(httpClientProvider);
    }

    public static GoogleMapPlatformApi provideGoogleMapPlatformApi(OkHttpClient httpClient) {
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideGoogleMapPlatformApi(httpClient));
    }
}
