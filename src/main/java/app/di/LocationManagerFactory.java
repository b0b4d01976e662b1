package app.di;

import android.location.LocationManager;

import com.galbevel.hpb.App;
import provider.Factory;
import provider.Preconditions;
import inject.DependencyProvider;

/**
 * Supplies a LocationManager obtained through AppModule2 from the App. The App is fetched on each
 * get() and nothing is cached.
 */
public final class LocationManagerFactory implements Factory<LocationManager> {
    public final DependencyProvider<App> appProvider;

    public LocationManagerFactory(DependencyProvider<App> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public LocationManager get() {
        return provideLocationManager(appProvider.get());
    }

    public static LocationManagerFactory create(DependencyProvider<App> appProvider) {
        return new LocationManagerFactory(appProvider);
    }

    public static LocationManager provideLocationManager(App app) {
        // A null LocationManager is refused here.
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideLocationManager(app));
    }
}
