/*
 * Supplies a NavigationManager from ten dependencies: each has its own Provider field, and get()
 * resolves all ten and passes them to the static provideRideController, which delegates to
 * RideControllerModule.INSTANCE.provideRideController and rejects a null result. The constructor
 * and create take the providers in the same fixed order that provideRideController and the module
 * expect, so adding or removing a dependency means changing that order in the constructor, create,
 * provideRideController and get() together.
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RideControllerFactory implements Factory<NavigationManager> {
    /**
     * Fields are listed alphabetically, but the constructor fills them by parameter position,
     * starting with statefulConnectionProvider.
     */
    public final Provider<Context> contextProvider;
    public final Provider<FusedLocationProviderClient> fusedLocationClientProvider;
    public final Provider<GiantBleDataTransmission> giantBleDataTransmissionProvider;
    public final Provider<GoogleMapPlatformApi> googleMapPlatformApiProvider;
    public final Provider<Measure> measureProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<RouteLegMapperUseCase> routeLegMapperUseCaseProvider;
    public final Provider<RouteLegRepository> routeLegRepositoryProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<StatefulConnection> statefulConnectionProvider;

    /**
     * Every parameter has a distinct Provider type, so passing providers in the wrong order fails
     * to compile rather than wiring one dependency in place of another.
     */
    public RideControllerFactory(Provider<StatefulConnection> provider, Provider<Scheduler> provider2, Provider<Context> provider3, Provider<Measure> provider4, Provider<PreferenceStore> provider5, Provider<GoogleMapPlatformApi> provider6, Provider<RouteLegRepository> provider7, Provider<RouteLegMapperUseCase> provider8, Provider<FusedLocationProviderClient> provider9, Provider<GiantBleDataTransmission> provider10) {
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

    /**
     * Static entry point that forwards the ten providers, in the same order, to the constructor.
     */
    public static RideControllerFactory create(Provider<StatefulConnection> provider, Provider<Scheduler> provider2, Provider<Context> provider3, Provider<Measure> provider4, Provider<PreferenceStore> provider5, Provider<GoogleMapPlatformApi> provider6, Provider<RouteLegRepository> provider7, Provider<RouteLegMapperUseCase> provider8, Provider<FusedLocationProviderClient> provider9, Provider<GiantBleDataTransmission> provider10) {
        return new RideControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Usable without a factory instance when all ten values are already at hand; a null
     * NavigationManager from the module ends in NullPointerException.
     */
    public static NavigationManager provideRideController(StatefulConnection statefulConnection, Scheduler scheduler, Context context, Measure measure, PreferenceStore preferenceStore, GoogleMapPlatformApi googleMapPlatformApi, RouteLegRepository routeLegRepository, RouteLegMapperUseCase routeLegMapperUseCase, FusedLocationProviderClient fusedLocationProviderClient, GiantBleDataTransmission giantBleDataTransmission) {
        NavigationManager navigationManager = RideControllerModule.INSTANCE.provideRideController(statefulConnection, scheduler, context, measure, preferenceStore, googleMapPlatformApi, routeLegRepository, routeLegMapperUseCase, fusedLocationProviderClient, giantBleDataTransmission);
        Preconditions.checkNotNullFromProvides(navigationManager);
        return navigationManager;
    }

    @Override
    public NavigationManager get() {
        // Each provider is asked once per call, left to right in argument order; whether a
        // repeated call gets the same objects depends on those providers.
        return provideRideController(this.statefulConnectionProvider.get(), this.schedulerProvider.get(), this.contextProvider.get(), this.measureProvider.get(), this.preferenceStoreProvider.get(), this.googleMapPlatformApiProvider.get(), this.routeLegRepositoryProvider.get(), this.routeLegMapperUseCaseProvider.get(), this.fusedLocationClientProvider.get(), this.giantBleDataTransmissionProvider.get());
    }
}
