/*
 * Supplies a FusedLocationProviderClient that AppModule2.INSTANCE.provideFusedLocationClient makes
 * from the App. get() reads the App from its provider on each call, and checkNotNull stops a null
 * client. The static create and provideFusedLocationProviderClient allow use without an instance,
 * and nothing is cached between calls.
 */
package app.di;

import com.galbevel.hpb.App;
import com.google.android.gms.location.FusedLocationProviderClient;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class FusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
    public final Provider<App> appProvider;

    public FusedLocationProviderClientFactory(Provider<App> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public FusedLocationProviderClient get() {
        return provideFusedLocationProviderClient(appProvider.get());
    }

    public static FusedLocationProviderClientFactory create(Provider<App> appProvider) {
        return new FusedLocationProviderClientFactory(appProvider);
    }

    public static FusedLocationProviderClient provideFusedLocationProviderClient(App app) {
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideFusedLocationClient(app));
    }
}
