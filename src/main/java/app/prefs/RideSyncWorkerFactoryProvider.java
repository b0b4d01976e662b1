/*
 * Builds a RideSyncWorkerFactory by handing over its four providers themselves rather than values
 * taken from them, so nothing is resolved when the factory is created. create and the constructor
 * store the providers, and get() passes them to newInstance, which calls the factory constructor.
 * Every get() returns a new factory, and that factory reads the providers only inside
 * createWorker.
 */
package app.prefs;

import com.galbevel.hpb.shared.domain.ThirdPartyRepository;
import com.galbevel.hpb.shared.usecase.CreateLocalGPXUseCase;
import com.galbevel.hpb.shared.usecase.ReadRideDataFromLocalUseCase;
import dagger.internal.Factory;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import javax.inject.Provider;

public final class RideSyncWorkerFactoryProvider implements Factory<RideSyncWorkerFactory> {
    /**
     * This field accepts a provider of any PreferenceStore subtype, the same bound that
     * RideSyncWorkerFactory expects.
     */
    public final Provider<? extends PreferenceStore> dependencyProvider;
    public final Provider<CreateLocalGPXUseCase> createGpxProvider;
    public final Provider<ReadRideDataFromLocalUseCase> readRideDataProvider;
    public final Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;

    public RideSyncWorkerFactoryProvider(Provider<? extends PreferenceStore> dependencyProvider, Provider<ThirdPartyRepository> thirdPartyRepositoryProvider, Provider<ReadRideDataFromLocalUseCase> readRideDataProvider, Provider<CreateLocalGPXUseCase> createGpxProvider) {
        this.dependencyProvider = dependencyProvider;
        this.thirdPartyRepositoryProvider = thirdPartyRepositoryProvider;
        this.readRideDataProvider = readRideDataProvider;
        this.createGpxProvider = createGpxProvider;
    }

    @Override
    public RideSyncWorkerFactory get() {
        // No get() is called on the providers here. Passing values instead would not match the
        // factory's constructor types and would fix one set of dependencies for every worker.
        return newInstance(this.dependencyProvider, this.thirdPartyRepositoryProvider, this.readRideDataProvider, this.createGpxProvider);
    }

    public static RideSyncWorkerFactoryProvider create(Provider<? extends PreferenceStore> dependencyProvider, Provider<ThirdPartyRepository> thirdPartyRepositoryProvider, Provider<ReadRideDataFromLocalUseCase> readRideDataProvider, Provider<CreateLocalGPXUseCase> createGpxProvider) {
        return new RideSyncWorkerFactoryProvider(dependencyProvider, thirdPartyRepositoryProvider, readRideDataProvider, createGpxProvider);
    }

    /**
     * The parameter order (preference store, repository, reader, GPX creator) matches
     * RideSyncWorkerFactory's constructor.
     */
    public static RideSyncWorkerFactory newInstance(Provider<? extends PreferenceStore> userPreferenceProvider, Provider<ThirdPartyRepository> thirdPartyRepositoryProvider, Provider<ReadRideDataFromLocalUseCase> readRideDataProvider, Provider<CreateLocalGPXUseCase> createGpxProvider) {
        return new RideSyncWorkerFactory(userPreferenceProvider, thirdPartyRepositoryProvider, readRideDataProvider, createGpxProvider);
    }
}
