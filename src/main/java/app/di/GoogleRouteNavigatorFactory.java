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
import core.PreferenceStore;
import core.RouteLegRepository;
import core.StatefulConnection;
import provider.Factory;
import provider.Preconditions;
import inject.DependencyProvider;

/**
 * Supplies GoogleRouteNavigator, which needs eleven inputs: location sources, map API, route
 * storage and mapping, BLE transmission and analytics. Nothing is held between calls. Each get()
 * resolves all eleven providers again.
 */
public final class GoogleRouteNavigatorFactory implements Factory<GoogleRouteNavigator> {
    public final DependencyProvider<StatefulConnection> routeRepositoryProvider;

    public final DependencyProvider<SchedulerProvider> settingsProvider;

    public final DependencyProvider<Context> contextProvider;

    public final DependencyProvider<Measure> measureProvider;

    public final DependencyProvider<PreferenceStore> locationRepositoryProvider;

    public final DependencyProvider<GoogleMapPlatformApi> mapApiProvider;

    public final DependencyProvider<RouteLegRepository> routeStoreProvider;

    public final DependencyProvider<RouteLegMapperUseCase> legMapperProvider;

    public final DependencyProvider<FusedLocationProviderClient> locationClientProvider;

    public final DependencyProvider<GiantBleDataTransmission> bleTransmissionProvider;

    public final DependencyProvider<FirebaseAnalytics> analyticsProvider;

    /**
     * create passes its arguments straight to this constructor, so both parameter lists must keep
     * the same order.
     */
    public GoogleRouteNavigatorFactory(DependencyProvider<StatefulConnection> routeRepositoryProvider,
            DependencyProvider<SchedulerProvider> settingsProvider, DependencyProvider<Context> contextProvider,
            DependencyProvider<Measure> measureProvider, DependencyProvider<PreferenceStore> locationRepositoryProvider,
            DependencyProvider<GoogleMapPlatformApi> mapApiProvider,
            DependencyProvider<RouteLegRepository> routeStoreProvider, DependencyProvider<RouteLegMapperUseCase> legMapperProvider,
            DependencyProvider<FusedLocationProviderClient> locationClientProvider,
            DependencyProvider<GiantBleDataTransmission> bleTransmissionProvider,
            DependencyProvider<FirebaseAnalytics> analyticsProvider) {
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

    public static GoogleRouteNavigatorFactory create(DependencyProvider<StatefulConnection> routeRepositoryProvider,
            DependencyProvider<SchedulerProvider> settingsProvider, DependencyProvider<Context> contextProvider,
            DependencyProvider<Measure> measureProvider, DependencyProvider<PreferenceStore> locationRepositoryProvider,
            DependencyProvider<GoogleMapPlatformApi> mapApiProvider,
            DependencyProvider<RouteLegRepository> routeStoreProvider, DependencyProvider<RouteLegMapperUseCase> legMapperProvider,
            DependencyProvider<FusedLocationProviderClient> locationClientProvider,
            DependencyProvider<GiantBleDataTransmission> bleTransmissionProvider,
            DependencyProvider<FirebaseAnalytics> analyticsProvider) {
        // Arguments are passed positionally, in the order they are declared.
        return new GoogleRouteNavigatorFactory(routeRepositoryProvider, settingsProvider, contextProvider, measureProvider,
                locationRepositoryProvider, mapApiProvider, routeStoreProvider, legMapperProvider, locationClientProvider,
                bleTransmissionProvider, analyticsProvider);
    }

    /**
     * Static entry point for values that are already resolved. It delegates to
     * GoogleRouteNavigatorModule and rejects a null result. Every parameter type is distinct, so
     * passing arguments in the wrong order shows up as a compile error rather than as wrong
     * wiring.
     */
    public static GoogleRouteNavigator provideGoogleRouteNavigator(StatefulConnection routeRepository,
            SchedulerProvider settingsService, Context context, Measure distanceConverter,
            PreferenceStore locationRepository, GoogleMapPlatformApi apiService, RouteLegRepository routeStore,
            RouteLegMapperUseCase legMapperUseCase, FusedLocationProviderClient locationClient,
            GiantBleDataTransmission bleDataTransmission, FirebaseAnalytics analytics) {
        return Preconditions.checkNotNull(
                GoogleRouteNavigatorModule.INSTANCE.createGoogleRouteNavigator(routeRepository, settingsService, context,
                        distanceConverter, locationRepository, apiService, routeStore, legMapperUseCase, locationClient,
                        bleDataTransmission, analytics));
    }

    @Override
    public GoogleRouteNavigator get() {
        // Java evaluates arguments left to right, so the providers are resolved in exactly this
        // sequence. Any provider with side effects runs in this order.
        return provideGoogleRouteNavigator(routeRepositoryProvider.get(), settingsProvider.get(), contextProvider.get(),
                measureProvider.get(), locationRepositoryProvider.get(), mapApiProvider.get(), routeStoreProvider.get(),
                legMapperProvider.get(), locationClientProvider.get(), bleTransmissionProvider.get(),
                analyticsProvider.get());
    }
}
