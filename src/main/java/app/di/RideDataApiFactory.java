package app.di;

import com.galbevel.hpb.api.ride.RideDataApi;

/**
 * Builds RideDataApi from a z.d0_2 instance. That instance is resolved from its provider on every
 * get() and is not kept.
 */
public final class RideDataApiFactory implements q.c.d<RideDataApi> {
    public final u.a.a<z.d0_2> preferenceStoreProvider;

    public RideDataApiFactory(u.a.a<z.d0_2> provider) {
        this.preferenceStoreProvider = provider;
    }

    public static RideDataApiFactory create(u.a.a<z.d0_2> provider) {
        return new RideDataApiFactory(provider);
    }

    /**
     * Static, so a caller holding the z.d0_2 needs no factory.
     */
    public static RideDataApi provideRideDataApi(z.d0_2 apiClient) {
        RideDataApi api = AppProviders.AppProviderBindings.provideRideDataApi(apiClient);
        q.c.i.e(api);
        return api;
    }

    @Override
    public RideDataApi get() {
        return provideRideDataApi(this.preferenceStoreProvider.get());
    }
}
