/*
 * Collects providers for every dependency a RideViewModel needs apart from its SavedStateHandle,
 * and turns them into a new RideViewModel on request. The constructor and the static create only
 * store seventeen providers, and nothing is resolved at that point. createRideViewModel calls get
 * on each provider in field order, then passes the results with the caller's handle to
 * newRideViewModel, which calls the RideViewModel constructor by position. RideViewModelProvider
 * holds one instance of this class and calls createRideViewModel whenever a RideViewModel is
 * requested.
 */
package app.binding;

import androidx.lifecycle.SavedStateHandle;

import com.galbevel.hpb.api.ride.RouteLegMapperUseCase;
import com.galbevel.hpb.ride.RideViewModel;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.DataFieldBindingRepository;
import com.galbevel.hpb.shared.domain.PlaceSearchHistoryRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.RideDataCacheRepository;
import com.galbevel.hpb.shared.domain.RideRepository;
import com.galbevel.hpb.shared.domain.RouteLegRepository;
import com.galbevel.hpb.shared.model.Measure;
import com.galbevel.hpb.shared.usecase.BuildRideDataBinaryUseCase;
import com.galbevel.hpb.shared.usecase.CalculateRideSummaryUseCase;
import com.galbevel.hpb.shared.usecase.CheckOrDownloadRideDataUseCase;
import com.galbevel.hpb.shared.usecase.GetRideSummaryAndSaveToLocalUseCase;
import com.galbevel.hpb.shared.usecase.ReadRideDataFromLocalUseCase;
import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;

/**
 * The fields are public and final, so the set of providers is fixed once this object is built. A
 * new RideViewModel dependency needs a field, a parameter in both the constructor and create, and
 * an argument in both builder methods below.
 */
public final class RideViewModelDependencies {

    /**
     * Each field holds a Provider, not the dependency itself. A value is obtained only when
     * createRideViewModel runs and may differ from call to call, depending on how that provider is
     * scoped.
     */
    public final Provider<Scheduler> scheduler;
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<RideSummaryDao> sessionProvider;
    public final Provider<RideSummaryBoundaryCallback> trackerProvider;
    public final Provider<RideRepository> rideRepository;
    public final Provider<DataFieldBindingRepository> dataFieldBindingRepository;
    public final Provider<FusedLocationProviderClient> fusedLocationClient;

    public final Provider<GetRideSummaryAndSaveToLocalUseCase> getRideSummaryUseCase;

    public final Provider<RideDataCacheRepository> rideDataCacheRepository;

    public final Provider<CalculateRideSummaryUseCase> calculateRideSummaryUseCase;

    public final Provider<BuildRideDataBinaryUseCase> buildRideDataBinaryUseCase;

    public final Provider<CheckOrDownloadRideDataUseCase> checkOrDownloadRideDataUseCase;
    public final Provider<ReadRideDataFromLocalUseCase> readRideDataFromLocalUseCase;
    public final Provider<PlaceSearchHistoryRepository> placeSearchHistoryRepository;
    public final Provider<RouteLegRepository> routeLegRepository;
    public final Provider<RouteLegMapperUseCase> routeLegMapperUseCase;
    public final Provider<Measure> measure;

    /**
     * Assigns each provider to the field of the same name. No null check is made here, so a null
     * provider shows up only when createRideViewModel calls get on it, as a NullPointerException.
     */
    public RideViewModelDependencies(
            Provider<Scheduler> scheduler,
            Provider<PreferenceStore> preferenceStore,
            Provider<RideSummaryDao> sessionProvider,
            Provider<RideSummaryBoundaryCallback> trackerProvider,
            Provider<RideRepository> rideRepository,
            Provider<DataFieldBindingRepository> dataFieldBindingRepository,
            Provider<FusedLocationProviderClient> fusedLocationClient,
            Provider<GetRideSummaryAndSaveToLocalUseCase> getRideSummaryUseCase,
            Provider<RideDataCacheRepository> rideDataCacheRepository,
            Provider<CalculateRideSummaryUseCase> calculateRideSummaryUseCase,
            Provider<BuildRideDataBinaryUseCase> buildRideDataBinaryUseCase,
            Provider<CheckOrDownloadRideDataUseCase> checkOrDownloadRideDataUseCase,
            Provider<ReadRideDataFromLocalUseCase> readRideDataFromLocalUseCase,
            Provider<PlaceSearchHistoryRepository> placeSearchHistoryRepository,
            Provider<RouteLegRepository> routeLegRepository,
            Provider<RouteLegMapperUseCase> routeLegMapperUseCase,
            Provider<Measure> measure) {
        this.scheduler = scheduler;
        this.preferenceStore = preferenceStore;
        this.sessionProvider = sessionProvider;
        this.trackerProvider = trackerProvider;
        this.rideRepository = rideRepository;
        this.dataFieldBindingRepository = dataFieldBindingRepository;
        this.fusedLocationClient = fusedLocationClient;
        this.getRideSummaryUseCase = getRideSummaryUseCase;
        this.rideDataCacheRepository = rideDataCacheRepository;
        this.calculateRideSummaryUseCase = calculateRideSummaryUseCase;
        this.buildRideDataBinaryUseCase = buildRideDataBinaryUseCase;
        this.checkOrDownloadRideDataUseCase = checkOrDownloadRideDataUseCase;
        this.readRideDataFromLocalUseCase = readRideDataFromLocalUseCase;
        this.placeSearchHistoryRepository = placeSearchHistoryRepository;
        this.routeLegRepository = routeLegRepository;
        this.routeLegMapperUseCase = routeLegMapperUseCase;
        this.measure = measure;
    }

    /**
     * Takes the same seventeen providers in the same order as the constructor and does nothing
     * beyond calling it.
     */
    public static RideViewModelDependencies create(
            Provider<Scheduler> scheduler,
            Provider<PreferenceStore> preferenceStore,
            Provider<RideSummaryDao> sessionProvider,
            Provider<RideSummaryBoundaryCallback> trackerProvider,
            Provider<RideRepository> rideRepository,
            Provider<DataFieldBindingRepository> dataFieldBindingRepository,
            Provider<FusedLocationProviderClient> fusedLocationClient,
            Provider<GetRideSummaryAndSaveToLocalUseCase> getRideSummaryUseCase,
            Provider<RideDataCacheRepository> rideDataCacheRepository,
            Provider<CalculateRideSummaryUseCase> calculateRideSummaryUseCase,
            Provider<BuildRideDataBinaryUseCase> buildRideDataBinaryUseCase,
            Provider<CheckOrDownloadRideDataUseCase> checkOrDownloadRideDataUseCase,
            Provider<ReadRideDataFromLocalUseCase> readRideDataFromLocalUseCase,
            Provider<PlaceSearchHistoryRepository> placeSearchHistoryRepository,
            Provider<RouteLegRepository> routeLegRepository,
            Provider<RouteLegMapperUseCase> routeLegMapperUseCase,
            Provider<Measure> measure
    ) {
        return new RideViewModelDependencies(scheduler,
            preferenceStore, sessionProvider, trackerProvider,
            rideRepository, dataFieldBindingRepository, fusedLocationClient,
            getRideSummaryUseCase, rideDataCacheRepository,
            calculateRideSummaryUseCase,
            buildRideDataBinaryUseCase,
            checkOrDownloadRideDataUseCase,
            readRideDataFromLocalUseCase,
            placeSearchHistoryRepository,
            routeLegRepository,
            routeLegMapperUseCase,
            measure
        );
    }

    /**
     * Works from resolved values rather than providers and reads no fields, so it can build a
     * RideViewModel without an instance of this class. The SavedStateHandle comes first, as it
     * does in the RideViewModel constructor.
     */
    public static RideViewModel newRideViewModel(
            SavedStateHandle savedStateHandle,
            Scheduler scheduler,
            PreferenceStore preferenceStore,
            RideSummaryDao sessionProvider,
            RideSummaryBoundaryCallback trackerProvider,
            RideRepository rideRepository,
            DataFieldBindingRepository dataFieldBindingRepository,
            FusedLocationProviderClient fusedLocationClient,
            GetRideSummaryAndSaveToLocalUseCase getRideSummaryUseCase,
            RideDataCacheRepository rideDataCacheRepository,
            CalculateRideSummaryUseCase calculateRideSummaryUseCase,
            BuildRideDataBinaryUseCase buildRideDataBinaryUseCase,
            CheckOrDownloadRideDataUseCase checkOrDownloadRideDataUseCase,
            ReadRideDataFromLocalUseCase readRideDataFromLocalUseCase,
            PlaceSearchHistoryRepository placeSearchHistoryRepository,
            RouteLegRepository routeLegRepository,
            RouteLegMapperUseCase routeLegMapperUseCase,
            Measure measure
    ) {
        // Arguments are passed by position, so this order must stay in step with the RideViewModel
        // constructor's parameter list, from savedStateHandle first to measure last. A reordered
        // parameter there needs the same change here and in createRideViewModel.
        return new RideViewModel(savedStateHandle, scheduler,
            preferenceStore, sessionProvider, trackerProvider,
            rideRepository,
            dataFieldBindingRepository,
            fusedLocationClient,
            getRideSummaryUseCase,
            rideDataCacheRepository,
            calculateRideSummaryUseCase,
            buildRideDataBinaryUseCase,
            checkOrDownloadRideDataUseCase,
            readRideDataFromLocalUseCase,
            placeSearchHistoryRepository,
            routeLegRepository,
            routeLegMapperUseCase,
            measure
        );
    }

    /**
     * Each call builds a separate RideViewModel around the caller's handle and asks every provider
     * for a value again, rather than reusing values from an earlier call.
     */
    public RideViewModel createRideViewModel(SavedStateHandle savedStateHandle) {
        // Java evaluates these arguments left to right, so scheduler.get() runs first and
        // measure.get() last. If any get throws, the later providers are not called and no
        // RideViewModel is built.
        return newRideViewModel(savedStateHandle,
            scheduler.get(),
            preferenceStore.get(),
            sessionProvider.get(),
            trackerProvider.get(),
            rideRepository.get(),
            dataFieldBindingRepository.get(),
            fusedLocationClient.get(),
            getRideSummaryUseCase.get(),
            rideDataCacheRepository.get(),
            calculateRideSummaryUseCase.get(),
            buildRideDataBinaryUseCase.get(),
            checkOrDownloadRideDataUseCase.get(),
            readRideDataFromLocalUseCase.get(),
            placeSearchHistoryRepository.get(),
            routeLegRepository.get(),
            routeLegMapperUseCase.get(),
            measure.get()
        );
    }
}
