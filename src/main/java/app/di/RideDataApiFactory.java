package app.di;

import com.galbevel.hpb.api.ride.RideDataApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds RideDataApi from a OkHttpClient instance. That instance is resolved from its provider on every
 * get() and is not kept.
 */
public final class RideDataApiFactory implements Factory<RideDataApi> {
    public final Provider<OkHttpClient> preferenceStoreProvider;

    public RideDataApiFactory(Provider<OkHttpClient> provider) {
        this.preferenceStoreProvider = provider;
    }

    public static RideDataApiFactory create(Provider<OkHttpClient> provider) {
        return new RideDataApiFactory(provider);
    }

    /**
     * Static, so a caller holding the OkHttpClient needs no factory.
     */
    public static RideDataApi provideRideDataApi(OkHttpClient apiClient) {
        RideDataApi api = AppModule2.INSTANCE.provideRideDataApi(apiClient);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public RideDataApi get() {
        return provideRideDataApi(this.preferenceStoreProvider.get());
    }
}
