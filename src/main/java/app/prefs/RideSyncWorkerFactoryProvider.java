package app.prefs;

import com.galbevel.hpb.shared.domain.ThirdPartyRepository;
import com.galbevel.hpb.shared.usecase.CreateLocalGPXUseCase;
import com.galbevel.hpb.shared.usecase.ReadRideDataFromLocalUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies RideSyncWorkerFactory instances. Unlike the other providers here, it passes the
 * providers themselves on, not their values.
 */
public final class RideSyncWorkerFactoryProvider implements d<RideSyncWorkerFactory> {
    public final a<UserPreferences> dependencyProvider;
    public final a<CreateLocalGPXUseCase> createGpxProvider;
    public final a<ReadRideDataFromLocalUseCase> readRideDataProvider;
    public final a<ThirdPartyRepository> thirdPartyRepositoryProvider;

    public RideSyncWorkerFactoryProvider(a<UserPreferences> dependencyProvider, a<ThirdPartyRepository> thirdPartyRepositoryProvider, a<ReadRideDataFromLocalUseCase> readRideDataProvider, a<CreateLocalGPXUseCase> createGpxProvider) {
        this.dependencyProvider = dependencyProvider;
        this.thirdPartyRepositoryProvider = thirdPartyRepositoryProvider;
        this.readRideDataProvider = readRideDataProvider;
        this.createGpxProvider = createGpxProvider;
    }

    @Override
    public RideSyncWorkerFactory get() {
        // Hands the providers over unresolved, so no dependency is fetched here; the factory
        // resolves them per worker. Each call returns a new factory.
        return newInstance(this.dependencyProvider, this.thirdPartyRepositoryProvider, this.readRideDataProvider, this.createGpxProvider);
    }

    /**
     * Static equivalent of the constructor.
     */
    public static RideSyncWorkerFactoryProvider create(a<UserPreferences> dependencyProvider, a<ThirdPartyRepository> thirdPartyRepositoryProvider, a<ReadRideDataFromLocalUseCase> readRideDataProvider, a<CreateLocalGPXUseCase> createGpxProvider) {
        return new RideSyncWorkerFactoryProvider(dependencyProvider, thirdPartyRepositoryProvider, readRideDataProvider, createGpxProvider);
    }

    /**
     * Takes providers, not values, in the RideSyncWorkerFactory constructor order.
     */
    public static RideSyncWorkerFactory newInstance(a<UserPreferences> userPreferenceProvider, a<ThirdPartyRepository> thirdPartyRepositoryProvider, a<ReadRideDataFromLocalUseCase> readRideDataProvider, a<CreateLocalGPXUseCase> createGpxProvider) {
        return new RideSyncWorkerFactory(userPreferenceProvider, thirdPartyRepositoryProvider, readRideDataProvider, createGpxProvider);
    }
}
