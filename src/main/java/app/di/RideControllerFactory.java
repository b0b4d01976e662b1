package app.di;

import android.content.Context;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.RouteLegRepository;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.galbevel.hpb.shared.model.Measure;
import com.google.android.gms.location.FusedLocationProviderClient;
import app.navigation.NavigationManager;

/**
 * Holds one provider for each NavigationManager dependency. Every get() resolves all ten anew and
 * builds a new NavigationManager through RideControllerModule, so two calls never return the same
 * instance.
 */
public final class RideControllerFactory implements q.c.d<NavigationManager> {
    public final u.a.a<Context> contextProvider;
    public final u.a.a<FusedLocationProviderClient> fusedLocationClientProvider;
    public final u.a.a<GiantBleDataTransmission> giantBleDataTransmissionProvider;
    public final u.a.a<GoogleMapPlatformApi> googleMapPlatformApiProvider;
    public final u.a.a<Measure> measureProvider;
    public final u.a.a<PreferenceStore> preferenceStoreProvider;
    public final u.a.a<RouteLegMapperUseCase> routeLegMapperUseCaseProvider;
    public final u.a.a<RouteLegRepository> routeLegRepositoryProvider;
    public final u.a.a<Scheduler> schedulerProvider;
    public final u.a.a<StatefulConnection> statefulConnectionProvider;

    /**
     * Parameter order here must match create() and provideRideController. All ten types differ, so
     * a swapped argument or assignment fails to compile rather than wiring the wrong provider.
     */
    public RideControllerFactory(u.a.a<StatefulConnection> provider, u.a.a<Scheduler> provider2, u.a.a<Context> provider3, u.a.a<Measure> provider4, u.a.a<PreferenceStore> provider5, u.a.a<GoogleMapPlatformApi> provider6, u.a.a<RouteLegRepository> provider7, u.a.a<RouteLegMapperUseCase> provider8, u.a.a<FusedLocationProviderClient> provider9, u.a.a<GiantBleDataTransmission> provider10) {
        this.statefulConnectionProvider = provider;
        this.schedulerProvider = provider2;
        this.contextProvider = provider3;
        this.measureProvider = provider4;
        this.preferenceStoreProvider = provider5;
        this.googleMapPlatformApiProvider = provider6;
        this.routeLegRepositoryProvider = provider7;
        this.routeLegMapperUseCaseProvider = provider8;
        this.fusedLocationClientProvider = provider9;
        this.giantBleDataTransmissionProvider = provider10;
    }

    public static RideControllerFactory create(u.a.a<StatefulConnection> provider, u.a.a<Scheduler> provider2, u.a.a<Context> provider3, u.a.a<Measure> provider4, u.a.a<PreferenceStore> provider5, u.a.a<GoogleMapPlatformApi> provider6, u.a.a<RouteLegRepository> provider7, u.a.a<RouteLegMapperUseCase> provider8, u.a.a<FusedLocationProviderClient> provider9, u.a.a<GiantBleDataTransmission> provider10) {
        return new RideControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Static entry point that delegates to RideControllerModule.INSTANCE. A caller already holding
     * the ten objects can use it without a factory.
     */
    public static NavigationManager provideRideController(StatefulConnection statefulConnection, Scheduler scheduler, Context context, Measure measure, PreferenceStore preferenceStore, GoogleMapPlatformApi googleMapPlatformApi, RouteLegRepository routeLegRepository, RouteLegMapperUseCase routeLegMapperUseCase, FusedLocationProviderClient fusedLocationProviderClient, GiantBleDataTransmission giantBleDataTransmission) {
        NavigationManager navigationManager = RideControllerModule.INSTANCE.provideRideController(statefulConnection, scheduler, context, measure, preferenceStore, googleMapPlatformApi, routeLegRepository, routeLegMapperUseCase, fusedLocationProviderClient, giantBleDataTransmission);
        q.c.i.e(navigationManager);
        return navigationManager;
    }

    @Override
    public NavigationManager get() {
        // Java evaluates these get() calls left to right. Dependencies are therefore created in
        // constructor order, from StatefulConnection first to GiantBleDataTransmission last, and
        // any provider with side effects sees that order.
        return provideRideController(this.statefulConnectionProvider.get(), this.schedulerProvider.get(), this.contextProvider.get(), this.measureProvider.get(), this.preferenceStoreProvider.get(), this.googleMapPlatformApiProvider.get(), this.routeLegRepositoryProvider.get(), this.routeLegMapperUseCaseProvider.get(), this.fusedLocationClientProvider.get(), this.giantBleDataTransmissionProvider.get());
    }
}
