/*
 * Builds a GoogleRouteNavigator from its eleven dependencies with no logic of its own, so all
 * navigation behaviour lives in that class.
 */
package app.di

import android.content.Context
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase
import com.galbevel.hpb.plan.GoogleRouteNavigator
import com.galbevel.hpb.shared.model.Measure
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.analytics.FirebaseAnalytics
import app.navigation.SchedulerProvider
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.RouteLegRepository
import com.galbevel.hpb.shared.domain.StatefulConnection

object GoogleRouteNavigatorModule {
    fun createGoogleRouteNavigator(
        statefulConnection: StatefulConnection,
        scheduler: SchedulerProvider,
        context: Context,
        measure: Measure,
        preferenceStore: PreferenceStore,
        googleMapPlatformApi: GoogleMapPlatformApi,
        routeLegRepository: RouteLegRepository,
        routeLegMapperUseCase: RouteLegMapperUseCase,
        fusedLocationClient: FusedLocationProviderClient,
        giantBleDataTransmission: GiantBleDataTransmission,
        analytics: FirebaseAnalytics,
    ): GoogleRouteNavigator {
        // Arguments pass positionally in the constructor's order; a new constructor parameter must
        // be added both to this signature and to this call.
        return GoogleRouteNavigator(
            statefulConnection,
            scheduler,
            context,
            measure,
            preferenceStore,
            googleMapPlatformApi,
            routeLegRepository,
            routeLegMapperUseCase,
            fusedLocationClient,
            giantBleDataTransmission,
            analytics
        )
    }
}
