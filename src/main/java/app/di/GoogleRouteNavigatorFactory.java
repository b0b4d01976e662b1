/*
 * Assembles a GoogleRouteNavigator from eleven injected dependencies through
 * GoogleRouteNavigatorModule.INSTANCE.createGoogleRouteNavigator. The providers are stored by the
 * constructor, which create() wraps. get() pulls one value from each provider and passes them to
 * the static provideGoogleRouteNavigator, which calls the module and stops a null navigator with
 * checkNotNull. The same eleven-slot order runs through the constructor, create,
 * provideGoogleRouteNavigator and the module call, so a change to one list must be matched in the
 * others.
 */
package app.di;

import android.content.Context;

import app.navigation.SchedulerProvider;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase;
import com.galbevel.hpb.plan.GoogleRouteNavigator;
import com.galbevel.hpb.shared.model.Measure;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.RouteLegRepository;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class GoogleRouteNavigatorFactory implements Factory<GoogleRouteNavigator> {
    /**
     * Several field names differ from their types: this one yields a StatefulConnection,
     * settingsProvider a SchedulerProvider, locationRepositoryProvider a PreferenceStore and
     * routeStoreProvider a RouteLegRepository. Go by the types when wiring.
     */
    public final Provider<StatefulConnection> routeRepositoryProvider;

    public final Provider<SchedulerProvider> settingsProvider;

    public final Provider<Context> contextProvider;

    public final Provider<Measure> measureProvider;

    public final Provider<PreferenceStore> locationRepositoryProvider;

    public final Provider<GoogleMapPlatformApi> mapApiProvider;

    public final Provider<RouteLegRepository> routeStoreProvider;

    public final Provider<RouteLegMapperUseCase> legMapperProvider;

    public final Provider<FusedLocationProviderClient> locationClientProvider;

    /**
     * A GiantBleDataTransmission of the kind GiantBleDataTransmissionFactory supplies.
     */
    public final Provider<GiantBleDataTransmission> bleTransmissionProvider;

    public final Provider<FirebaseAnalytics> analyticsProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get() runs.
     */
    public GoogleRouteNavigatorFactory(Provider<StatefulConnection> routeRepositoryProvider,
            Provider<SchedulerProvider> settingsProvider, Provider<Context> contextProvider,
            Provider<Measure> measureProvider, Provider<PreferenceStore> locationRepositoryProvider,
            Provider<GoogleMapPlatformApi> mapApiProvider,
            Provider<RouteLegRepository> routeStoreProvider, Provider<RouteLegMapperUseCase> legMapperProvider,
            Provider<FusedLocationProviderClient> locationClientProvider,
            Provider<GiantBleDataTransmission> bleTransmissionProvider,
            Provider<FirebaseAnalytics> analyticsProvider) {
        this.routeRepositoryProvider = routeRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.measureProvider = measureProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.mapApiProvider = mapApiProvider;
        this.routeStoreProvider = routeStoreProvider;
        this.legMapperProvider = legMapperProvider;
        this.locationClientProvider = locationClientProvider;
        this.bleTransmissionProvider = bleTransmissionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Passes its arguments to the constructor in the same order it receives them.
     */
    public static GoogleRouteNavigatorFactory create(Provider<StatefulConnection> routeRepositoryProvider,
            Provider<SchedulerProvider> settingsProvider, Provider<Context> contextProvider,
            Provider<Measure> measureProvider, Provider<PreferenceStore> locationRepositoryProvider,
            Provider<GoogleMapPlatformApi> mapApiProvider,
            Provider<RouteLegRepository> routeStoreProvider, Provider<RouteLegMapperUseCase> legMapperProvider,
            Provider<FusedLocationProviderClient> locationClientProvider,
            Provider<GiantBleDataTransmission> bleTransmissionProvider,
            Provider<FirebaseAnalytics> analyticsProvider) {
        return new GoogleRouteNavigatorFactory(routeRepositoryProvider, settingsProvider, contextProvider, measureProvider,
                locationRepositoryProvider, mapApiProvider, routeStoreProvider, legMapperProvider, locationClientProvider,
                bleTransmissionProvider, analyticsProvider);
    }

    /**
     * Can be called directly with values already in hand, which skips the providers entirely.
     */
    public static GoogleRouteNavigator provideGoogleRouteNavigator(StatefulConnection routeRepository,
            SchedulerProvider settingsService, Context context, Measure distanceConverter,
            PreferenceStore locationRepository, GoogleMapPlatformApi apiService, RouteLegRepository routeStore,
            RouteLegMapperUseCase legMapperUseCase, FusedLocationProviderClient locationClient,
            GiantBleDataTransmission bleDataTransmission, FirebaseAnalytics analytics) {
        // The eleven arguments go to the module in the order this method declares them.
        return Preconditions.checkNotNull(
                GoogleRouteNavigatorModule.INSTANCE.createGoogleRouteNavigator(routeRepository, settingsService, context,
                        distanceConverter, locationRepository, apiService, routeStore, legMapperUseCase, locationClient,
                        bleDataTransmission, analytics));
    }

    @Override
    public GoogleRouteNavigator get() {
        // Java evaluates these arguments left to right, so each get() queries all eleven providers
        // once, in field order, and keeps nothing for the next call.
        return provideGoogleRouteNavigator(routeRepositoryProvider.get(), settingsProvider.get(), contextProvider.get(),
                measureProvider.get(), locationRepositoryProvider.get(), mapApiProvider.get(), routeStoreProvider.get(),
                legMapperProvider.get(), locationClientProvider.get(), bleTransmissionProvider.get(),
                analyticsProvider.get());
    }
}
