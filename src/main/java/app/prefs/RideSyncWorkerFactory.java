/*
 * Creates a new ride-sync worker on each createWorker call, filling it with a preference store, a
 * third-party repository and the two ride-data use cases. The factory holds only providers and
 * reads each of them inside createWorker. As a result, dependencies are resolved when a worker is
 * built rather than when the factory is created.
 */
package app.prefs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.WorkerFactory;
import com.galbevel.hpb.RideInSyncWithStravaWorker;
import com.galbevel.hpb.shared.domain.ThirdPartyRepository;
import com.galbevel.hpb.shared.usecase.CreateLocalGPXUseCase;
import com.galbevel.hpb.shared.usecase.ReadRideDataFromLocalUseCase;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import javax.inject.Provider;

public final class RideSyncWorkerFactory implements WorkerFactory {
    /**
     * dependencyProvider is the source of the preference store and is filled from the
     * userPreferenceProvider parameter.
     */
    public final Provider<? extends PreferenceStore> dependencyProvider;
    public final Provider<CreateLocalGPXUseCase> createGpxProvider;
    public final Provider<ReadRideDataFromLocalUseCase> readRideDataProvider;
    public final Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;

    public RideSyncWorkerFactory(Provider<? extends PreferenceStore> userPreferenceProvider, Provider<ThirdPartyRepository> thirdPartyRepositoryProvider, Provider<ReadRideDataFromLocalUseCase> readRideDataProvider, Provider<CreateLocalGPXUseCase> createGpxProvider) {
        this.dependencyProvider = userPreferenceProvider;
        this.thirdPartyRepositoryProvider = thirdPartyRepositoryProvider;
        this.readRideDataProvider = readRideDataProvider;
        this.createGpxProvider = createGpxProvider;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, WorkerParameters params) {
        // The arguments follow the worker constructor's order: context, parameters, preference
        // store, third-party repository, ride-data reader, GPX creator.
        return new RideInSyncWithStravaWorker(appContext, params, this.dependencyProvider.get(), this.thirdPartyRepositoryProvider.get(), this.readRideDataProvider.get(), this.createGpxProvider.get());
    }
}
