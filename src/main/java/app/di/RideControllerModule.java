/*
 * Builds a NavigationManager from the ten collaborators it takes, after checking each one is
 * non-null. The class holds no state, so its single INSTANCE serves as the shared entry point, and
 * RideControllerFactory reaches the builder through that instance.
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
import kotlin.jvm.internal.Intrinsics;

public final class RideControllerModule {
    /**
     * The module keeps no fields, so one shared instance is enough for every call.
     */
    public static final RideControllerModule INSTANCE = new RideControllerModule();

    public final NavigationManager provideRideController(StatefulConnection statefulConnection, Scheduler scheduler, Context context, Measure measure,
                                                         PreferenceStore preferenceStore, GoogleMapPlatformApi googleMapPlatformApi, RouteLegRepository routeLegRepository,
                                                         RouteLegMapperUseCase routeLegMapperUseCase, FusedLocationProviderClient fusedLocationClient, GiantBleDataTransmission giantBleDataTransmission) {
        // All ten checks run before construction and in argument order, so a null argument throws
        // naming that parameter, the leftmost null is the one reported, and no NavigationManager
        // is built.
        Intrinsics.checkNotNullParameter(statefulConnection, "statefulConnection");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(measure, "measure");
        Intrinsics.checkNotNullParameter(preferenceStore, "preferenceStore");
        Intrinsics.checkNotNullParameter(googleMapPlatformApi, "googleMapPlatformApi");
        Intrinsics.checkNotNullParameter(routeLegRepository, "routeLegRepository");
        Intrinsics.checkNotNullParameter(routeLegMapperUseCase, "routeLegMapperUseCase");
        Intrinsics.checkNotNullParameter(fusedLocationClient, "fusedLocationClient");
        Intrinsics.checkNotNullParameter(giantBleDataTransmission, "giantBleDataTransmission");
        // A new NavigationManager is built on every call; any reuse of it is up to the caller or
        // the injection scope.
        return new NavigationManager(statefulConnection, scheduler, context, measure, preferenceStore, googleMapPlatformApi, routeLegRepository, routeLegMapperUseCase, fusedLocationClient, giantBleDataTransmission);
    }
}
