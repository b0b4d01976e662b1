/*
 * Creates RideViewModel objects. The factory holds eighteen dependency providers, and each call
 * also takes a SavedStateHandle from the caller. The constructor and create() only store the
 * providers. createRideViewModel resolves every provider once and passes the handle plus the
 * eighteen values to the static newRideViewModel, which calls the view model constructor. Unlike
 * the Factory implementations in this package, this class has no get(), because a handle must be
 * supplied each time a view model is created. RideViewModelProvider is the caller that reaches
 * createRideViewModel through the view model creator interface.
 */
package app.dao.field;

import androidx.lifecycle.SavedStateHandle;

import com.galbevel.hpb.api.ride.RouteLegMapperUseCase;
import com.galbevel.hpb.ride.CheckOrDownloadProtoBufUseCase;
import com.galbevel.hpb.ride.RideSummaryBoundaryCallback;
import com.galbevel.hpb.ride.RideViewModel;
import com.galbevel.hpb.shared.model.Measure;
import com.galbevel.hpb.shared.usecase.SyncSummaryUseCase;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.navigation.SchedulerProvider;

import repository.DataFieldRepository;
import com.galbevel.hpb.shared.domain.PlaceSearchHistoryRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import data.RideDataBackend;
import com.galbevel.hpb.shared.domain.RideDataCacheRepository;
import com.galbevel.hpb.shared.domain.RouteLegRepository;

import app.ride.RideDataFileWriter;
import app.ride.RideDataReader;
import app.ride.RideSummaryCalculator;

import javax.inject.Provider;

/**
 * Factory for RideViewModel. Holds providers for its dependencies and passes them to the ViewModel.
 */
public final class RideViewModelFactory {
    /**
     * The providers appear in the order of RideViewModel's constructor parameters after the
     * SavedStateHandle. Several field names do not describe their types: config is a
     * SchedulerProvider, routeProvider is a DataFieldRepository, bleHandler is a
     * RideSummaryCalculator, deviceStore is a RideDataFileWriter and trackingSource is a
     * RideDataReader, so check the type before relying on a name.
     */
    public final Provider<SchedulerProvider> config;
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<RideSummaryDao> summaryDao;
    public final Provider<RideSummaryBoundaryCallback> boundaryCallback;
    public final Provider<RideDataBackend> rideCache;
    public final Provider<DataFieldRepository> routeProvider;
    public final Provider<FusedLocationProviderClient> locationClient;
    public final Provider<SyncSummaryUseCase> syncUseCase;
    /**
     * workoutRepository holds a RideDataCacheRepository, uploadUseCase a
     * CheckOrDownloadProtoBufUseCase, dataStreamRepo a PlaceSearchHistoryRepository and
     * sensorProvider a RouteLegRepository.
     */
    public final Provider<RideDataCacheRepository> workoutRepository;
    public final Provider<RideSummaryCalculator> bleHandler;
    public final Provider<RideDataFileWriter> deviceStore;
    public final Provider<CheckOrDownloadProtoBufUseCase> uploadUseCase;
    public final Provider<RideDataReader> trackingSource;
    public final Provider<PlaceSearchHistoryRepository> dataStreamRepo;
    public final Provider<RouteLegRepository> sensorProvider;
    public final Provider<RouteLegMapperUseCase> routeMapper;
    public final Provider<Measure> measure;
    public final Provider<FirebaseAnalytics> analytics;

    public RideViewModelFactory(
            Provider<SchedulerProvider> config,
            Provider<PreferenceStore> preferenceStore,
            Provider<RideSummaryDao> summaryDao,
            Provider<RideSummaryBoundaryCallback> boundaryCallback,
            Provider<RideDataBackend> rideCache,
            Provider<DataFieldRepository> routeProvider,
            Provider<FusedLocationProviderClient> locationClient,
            Provider<SyncSummaryUseCase> syncUseCase,
            Provider<RideDataCacheRepository> workoutRepository,
            Provider<RideSummaryCalculator> bleHandler,
            Provider<RideDataFileWriter> deviceStore,
            Provider<CheckOrDownloadProtoBufUseCase> uploadUseCase,
            Provider<RideDataReader> trackingSource,
            Provider<PlaceSearchHistoryRepository> dataStreamRepo,
            Provider<RouteLegRepository> sensorProvider,
            Provider<RouteLegMapperUseCase> routeMapper,
            Provider<Measure> measure,
            Provider<FirebaseAnalytics> analytics) {
        // Only stores references and resolves nothing, so building this factory is cheap even when
        // a dependency is expensive to create.
        this.config = config;
        this.preferenceStore = preferenceStore;
        this.summaryDao = summaryDao;
        this.boundaryCallback = boundaryCallback;
        this.rideCache = rideCache;
        this.routeProvider = routeProvider;
        this.locationClient = locationClient;
        this.syncUseCase = syncUseCase;
        this.workoutRepository = workoutRepository;
        this.bleHandler = bleHandler;
        this.deviceStore = deviceStore;
        this.uploadUseCase = uploadUseCase;
        this.trackingSource = trackingSource;
        this.dataStreamRepo = dataStreamRepo;
        this.sensorProvider = sensorProvider;
        this.routeMapper = routeMapper;
        this.measure = measure;
        this.analytics = analytics;
    }

    public static RideViewModelFactory create(
            Provider<SchedulerProvider> config,
            Provider<PreferenceStore> preferenceStore,
            Provider<RideSummaryDao> summaryDao,
            Provider<RideSummaryBoundaryCallback> boundaryCallback,
            Provider<RideDataBackend> rideCache,
            Provider<DataFieldRepository> routeProvider,
            Provider<FusedLocationProviderClient> locationClient,
            Provider<SyncSummaryUseCase> syncUseCase,
            Provider<RideDataCacheRepository> workoutRepository,
            Provider<RideSummaryCalculator> bleHandler,
            Provider<RideDataFileWriter> deviceStore,
            Provider<CheckOrDownloadProtoBufUseCase> uploadUseCase,
            Provider<RideDataReader> trackingSource,
            Provider<PlaceSearchHistoryRepository> dataStreamRepo,
            Provider<RouteLegRepository> sensorProvider,
            Provider<RouteLegMapperUseCase> routeMapper,
            Provider<Measure> measure,
            Provider<FirebaseAnalytics> analytics) {
        // Static twin of the constructor, with the same argument order and no checks; a null
        // provider only throws once createRideViewModel calls it.
        return new RideViewModelFactory(
                config, preferenceStore, summaryDao, boundaryCallback, rideCache,
                routeProvider, locationClient, syncUseCase, workoutRepository,
                bleHandler, deviceStore, uploadUseCase, trackingSource,
                dataStreamRepo, sensorProvider, routeMapper, measure, analytics);
    }

    /**
     * Takes ready values instead of providers, so tests or other callers can build a view model
     * without a factory instance. The handle comes first and the other nineteen arguments follow
     * the constructor order exactly. Swapping two arguments is only caught by the compiler where
     * their types cannot be assigned to each other.
     */
    public static RideViewModel newRideViewModel(
            SavedStateHandle savedStateHandle,
            SchedulerProvider config,
            PreferenceStore preferenceStore,
            RideSummaryDao summaryDao,
            RideSummaryBoundaryCallback boundaryCallback,
            RideDataBackend rideCache,
            DataFieldRepository routeProvider,
            FusedLocationProviderClient locationClient,
            SyncSummaryUseCase syncUseCase,
            RideDataCacheRepository workoutRepository,
            RideSummaryCalculator bleHandler,
            RideDataFileWriter deviceStore,
            CheckOrDownloadProtoBufUseCase uploadUseCase,
            RideDataReader trackingSource,
            PlaceSearchHistoryRepository dataStreamRepo,
            RouteLegRepository sensorProvider,
            RouteLegMapperUseCase routeMapper,
            Measure measure,
            FirebaseAnalytics analytics) {
        // Every value is forwarded unchanged and in order; this method adds no defaults and no
        // checks of its own.
        return new RideViewModel(
                savedStateHandle, config, preferenceStore, summaryDao, boundaryCallback,
                rideCache, routeProvider, locationClient, syncUseCase, workoutRepository,
                bleHandler, deviceStore, uploadUseCase, trackingSource,
                dataStreamRepo, sensorProvider, routeMapper, measure, analytics);
    }

    /**
     * Creates the RideViewModel with the given SavedStateHandle, taking each dependency
     * from its provider.
     */
    public RideViewModel createRideViewModel(SavedStateHandle savedStateHandle) {
        // Every call builds a new RideViewModel and asks every provider once, from config through
        // analytics. Whether the dependencies are shared between view models depends on each
        // provider's own scoping. If a provider throws, the view model is never constructed and
        // the providers after it are not called. For example, a failure in summaryDao.get() means
        // boundaryCallback and everything after it is never requested.
        return newRideViewModel(
                savedStateHandle,
                config.get(),
                preferenceStore.get(),
                summaryDao.get(),
                boundaryCallback.get(),
                rideCache.get(),
                routeProvider.get(),
                locationClient.get(),
                syncUseCase.get(),
                workoutRepository.get(),
                bleHandler.get(),
                deviceStore.get(),
                uploadUseCase.get(),
                trackingSource.get(),
                dataStreamRepo.get(),
                sensorProvider.get(),
                routeMapper.get(),
                measure.get(),
                analytics.get());
    }
}
