/*
 * Supplies an Android LocationManager that AppModule2.INSTANCE.provideLocationManager obtains from
 * the App. get() takes the App from its provider on each call, and checkNotNull stops a null
 * manager before the caller gets it.
 */
package app.di;

import android.location.LocationManager;

import com.galbevel.hpb.App;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationManager> {
    public final Provider<App> appProvider;

    public LocationManagerFactory(Provider<App> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public LocationManager get() {
        return provideLocationManager(appProvider.get());
    }

    public static LocationManagerFactory create(Provider<App> appProvider) {
        return new LocationManagerFactory(appProvider);
    }

    public static LocationManager provideLocationManager(App app) {
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideLocationManager(app));
    }
}
