/*
 * Writes dependencies directly into the fields of a RideService, one static method per field, with
 * no checks and no return value. The methods are independent of each other, so they may run in any
 * order, and calling one again replaces the value it set before. RideService lives in another
 * package, so every field written here must stay public; renaming a field or narrowing its access
 * breaks compilation of this class.
 */
package app.binding;

import android.location.LocationManager;

import app.navigation.NavigationManager;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.ride.RideService;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.RideDataCacheRepository;
import com.galbevel.hpb.shared.domain.RouteLegRepository;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.galbevel.hpb.shared.model.Measure;
import com.galbevel.hpb.shared.usecase.BleScanUseCase;
import com.galbevel.hpb.shared.usecase.BuildRideDataCacheUseCase;
import com.galbevel.hpb.shared.usecase.CheckValidRideUseCase;
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.MembersInjector;

// Sets the injected dependencies of a RideService.
public final class RideServiceInjector implements MembersInjector<RideService> {
    /**
     * Nothing validates the argument, so passing null simply leaves the service's field null.
     */
    public static void injectBleScanUseCase(RideService service, BleScanUseCase bleScanUseCase) {
        service.bleScanUseCase = bleScanUseCase;
    }

    public static void injectBuildRideDataCacheUseCase(RideService service, BuildRideDataCacheUseCase buildRideDataCacheUseCase) {
        service.buildRideDataCacheUseCase = buildRideDataCacheUseCase;
    }

    public static void injectBleDataTransmission(RideService service, GiantBleDataTransmission bleDataTransmission) {
        service.bleDataTransmission = bleDataTransmission;
    }

    /**
     * The fused client and the plain LocationManager below go into separate fields; setting one
     * does not set the other.
     */
    public static void injectFusedLocationClient(RideService service, FusedLocationProviderClient fusedLocationClient) {
        service.fusedLocationClient = fusedLocationClient;
    }

    public static void injectNavigator(RideService service, NavigationManager navigator) {
        service.navigator = navigator;
    }

    public static void injectLocationManager(RideService service, LocationManager locationManager) {
        service.locationManager = locationManager;
    }

    public static void injectMeasure(RideService service, Measure measure) {
        service.measure = measure;
    }

    public static void injectPreferenceStore(RideService service, PreferenceStore preferenceStore) {
        service.preferenceStore = preferenceStore;
    }

    public static void injectTorlaNixSupportDisplaySyncUseCase(RideService service, TorlaNixSupportDisplaySyncUseCase torlaNixSupportDisplaySyncUseCase) {
        service.torlaNixSupportDisplaySyncUseCase = torlaNixSupportDisplaySyncUseCase;
    }

    public static void injectCacheDao(RideService service, CacheDao cacheDao) {
        service.cacheDao = cacheDao;
    }

    public static void injectRideDataCacheRepository(RideService service, RideDataCacheRepository rideDataCacheRepository) {
        service.rideDataCacheRepository = rideDataCacheRepository;
    }

    public static void injectRouteLegRepository(RideService service, RouteLegRepository repository) {
        service.routeLegRepository = repository;
    }

    /**
     * Only the reference is stored; the connection is neither read nor changed when it is
     * injected.
     */
    public static void injectStatefulConnection(RideService service, StatefulConnection statefulConnection) {
        service.statefulConnection = statefulConnection;
    }

    /**
     * Adding a dependency to RideService means adding a matching static setter of this same shape.
     */
    public static void injectCheckValidRideUseCase(RideService service, CheckValidRideUseCase checkValidRideUseCase) {
        service.checkValidRideUseCase = checkValidRideUseCase;
    }
}
