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
 * Holds no state. The single INSTANCE is what RideControllerFactory calls into.
 */
public final class RideControllerModule {
    public static final RideControllerModule INSTANCE = new RideControllerModule();

    /**
     * Builds a new NavigationManager on every call. The ten arguments go to its constructor in
     * exactly this parameter order, so reordering here means reordering the constructor call too.
     */
    public final NavigationManager provideRideController(StatefulConnection statefulConnection, Scheduler scheduler, Context context, Measure measure,
                                                         PreferenceStore preferenceStore, GoogleMapPlatformApi googleMapPlatformApi, RouteLegRepository routeLegRepository,
                                                         RouteLegMapperUseCase routeLegMapperUseCase, FusedLocationProviderClient fusedLocationClient, GiantBleDataTransmission giantBleDataTransmission) {
        // Each label string is the name of the parameter it accompanies. Keep them in step if a
        // parameter is renamed.
        w.v.c.i.g(statefulConnection, "statefulConnection");
        w.v.c.i.g(scheduler, "scheduler");
        w.v.c.i.g(context, "context");
        w.v.c.i.g(measure, "measure");
        w.v.c.i.g(preferenceStore, "preferenceStore");
        w.v.c.i.g(googleMapPlatformApi, "googleMapPlatformApi");
        w.v.c.i.g(routeLegRepository, "routeLegRepository");
        w.v.c.i.g(routeLegMapperUseCase, "routeLegMapperUseCase");
        w.v.c.i.g(fusedLocationClient, "fusedLocationClient");
        w.v.c.i.g(giantBleDataTransmission, "giantBleDataTransmission");
        return new NavigationManager(statefulConnection, scheduler, context, measure, preferenceStore, googleMapPlatformApi, routeLegRepository, routeLegMapperUseCase, fusedLocationClient, giantBleDataTransmission);
    }
}
