/*
 * Builds RideDataBackendImpl objects from five providers: preferences, a ride summary mapper, a
 * ride data API, a GiantIdFlutterApi and a scheduler. The constructor and create() only store the
 * providers. Each get() resolves all five, in field order, and passes them to the static
 * newRideDataBackend, which calls the implementation's constructor. The declared result is the
 * concrete RideDataBackendImpl class, not the RideDataBackend interface.
 */
package app.dao.field;

import com.galbevel.hpb.api.ride.RdsRideDataApi;
import com.galbevel.hpb.api.ride.RideSummaryMapper;
import com.galbevel.hpb.ride.RideDataBackendImpl;
import com.galbevel.torlanix.flutter.GiantIdFlutterApi;

import app.navigation.SchedulerProvider;

import com.galbevel.hpb.shared.domain.PreferenceStore;

import javax.inject.Provider;

import provider.Factory;

/**
 * Constructor-injection factory for RideDataBackendImpl.
 */
public final class RideDataBackendFactory implements Factory<RideDataBackendImpl> {
    /**
     * Providers rather than values, so no dependency is built until get(); the order matches the
     * RideDataBackendImpl constructor.
     */
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<RideSummaryMapper> summaryMapper;
    public final Provider<RdsRideDataApi> rideDataApi;
    public final Provider<GiantIdFlutterApi> giantIdApi;
    public final Provider<SchedulerProvider> scheduler;

    public RideDataBackendFactory(
            Provider<PreferenceStore> preferenceStore,
            Provider<RideSummaryMapper> summaryMapper,
            Provider<RdsRideDataApi> rideDataApi,
            Provider<GiantIdFlutterApi> giantIdApi,
            Provider<SchedulerProvider> scheduler) {
        this.preferenceStore = preferenceStore;
        this.summaryMapper = summaryMapper;
        this.rideDataApi = rideDataApi;
        this.giantIdApi = giantIdApi;
        this.scheduler = scheduler;
    }

    /**
     * Static twin of the constructor with no argument checks; a null provider only throws once
     * get() calls it.
     */
    public static RideDataBackendFactory create(
            Provider<PreferenceStore> preferenceStore,
            Provider<RideSummaryMapper> summaryMapper,
            Provider<RdsRideDataApi> rideDataApi,
            Provider<GiantIdFlutterApi> giantIdApi,
            Provider<SchedulerProvider> scheduler) {
        return new RideDataBackendFactory(preferenceStore, summaryMapper, rideDataApi, giantIdApi, scheduler);
    }

    /**
     * Builds the backend from dependencies the caller already holds and skips the providers.
     */
    public static RideDataBackendImpl newRideDataBackend(
            PreferenceStore preferenceStore,
            RideSummaryMapper summaryMapper,
            RdsRideDataApi rideDataApi,
            GiantIdFlutterApi giantIdApi,
            SchedulerProvider scheduler) {
        return new RideDataBackendImpl(preferenceStore, summaryMapper, rideDataApi, giantIdApi, scheduler);
    }

    @Override
    public RideDataBackendImpl get() {
        // Each call builds a new backend; preferenceStore is resolved first and scheduler last, so
        // a provider that throws stops the later ones from running.
        return newRideDataBackend(
                preferenceStore.get(),
                summaryMapper.get(),
                rideDataApi.get(),
                giantIdApi.get(),
                scheduler.get());
    }
}
