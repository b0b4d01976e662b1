/*
 * Writes dependencies straight into the fields of a RideService that already exists, which is
 * members injection rather than constructor injection. Each static method assigns exactly one
 * field and does nothing else, so the methods can run in any order and none of them checks for
 * null. The fields must be visible from this package for these assignments to compile. Several
 * method and parameter names differ from the fields they write, so the field named in each body is
 * the one that changes.
 */
package app.dao.field;

import android.location.LocationManager;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.plan.GoogleRouteNavigator;
import com.galbevel.hpb.ride.RideService;
import com.galbevel.hpb.shared.model.Measure;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import repository.AnalyticsHelper;
import app.core.BleConnection;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.RideDataCacheRepository;
import com.galbevel.hpb.shared.domain.RouteLegRepository;
import com.galbevel.hpb.shared.domain.StatefulConnection;

import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase;
import app.ride.RideDataMapper;
import app.ride.ThresholdChecker;

/**
 * Sets the injected fields of a RideService, one static setter per field.
 */
public final class RideServiceInjector {
    public static void setAnalytics(RideService instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * Assigns the RideDataMapper to buildRideDataCacheUseCase.
     */
    public static void setSensorHub(RideService instance, RideDataMapper sensorHub) {
        instance.buildRideDataCacheUseCase = sensorHub;
    }

    public static void setBleTransmission(RideService instance, GiantBleDataTransmission bleTransmission) {
        instance.dataTransmission = bleTransmission;
    }

    /**
     * The BleConnection passed in ends up in fileLog.
     */
    public static void setWorkoutState(RideService instance, BleConnection workoutState) {
        instance.fileLog = workoutState;
    }

    public static void setLocationClient(RideService instance, FusedLocationProviderClient locationClient) {
        instance.fusedLocationClient = locationClient;
    }

    public static void setRouteNavigator(RideService instance, GoogleRouteNavigator routeNavigator) {
        instance.googleRouteNavigator = routeNavigator;
    }

    public static void setLocationManager(RideService instance, LocationManager locationManager) {
        instance.locationManager = locationManager;
    }

    public static void setMeasure(RideService instance, Measure measure) {
        instance.measure = measure;
    }

    /**
     * Assigns the PreferenceStore to preferenceStore.
     */
    public static void setRideRepository(RideService instance, PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    /**
     * Assigns the TorlaNixSupportDisplaySyncUseCase to torlaNixSupportDisplaySyncUseCase.
     */
    public static void setSettingsStore(RideService instance, TorlaNixSupportDisplaySyncUseCase settingsStore) {
        instance.torlaNixSupportDisplaySyncUseCase = settingsStore;
    }

    /**
     * Assigns the RideDataCacheDao to rideDataCacheDAO.
     */
    public static void setNotifier(RideService instance, RideDataCacheDao notifier) {
        instance.rideDataCacheDAO = notifier;
    }

    /**
     * Assigns the RideDataCacheRepository to rideDataCacheRepository.
     */
    public static void setPlanStore(RideService instance, RideDataCacheRepository planStore) {
        instance.rideDataCacheRepository = planStore;
    }

    /**
     * Assigns the StatefulConnection to statefulConnection.
     */
    public static void setDataStreamSource(RideService instance, StatefulConnection dataStreamSource) {
        instance.statefulConnection = dataStreamSource;
    }

    /**
     * Assigns the ThresholdChecker to validRideUseCase.
     */
    public static void setUploadQueue(RideService instance, ThresholdChecker uploadQueue) {
        instance.validRideUseCase = uploadQueue;
    }

    /**
     * The AnalyticsHelper passed in ends up in workoutDataStream.
     */
    public static void setUserSession(RideService instance, AnalyticsHelper userSession) {
        instance.workoutDataStream = userSession;
    }
}
