/*
 * Builds RideSummaryBoundaryCallback instances for dependency injection from four providers. get
 * calls each provider once, in constructor order, and hands the results to newInstance, which can
 * also be used with ready values. Each get returns a new callback with its own disposables and
 * sync status, so a load started by one callback is not cancelled by another.
 */
package app.binding;

import com.galbevel.hpb.shared.domain.PreferenceStore;

import com.galbevel.hpb.shared.domain.RideRepository;
import com.galbevel.hpb.shared.usecase.CheckSyncStatusAndSaveUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RideSummaryBoundaryCallbackFactory implements Factory<RideSummaryBoundaryCallback> {
    public final Provider<CheckSyncStatusAndSaveUseCase> checkSyncUseCaseProvider;
    public final Provider<RideRepository> rideRepositoryProvider;
    public final Provider<RideSummaryDao> rideSummaryDaoProvider;
    public final Provider<PreferenceStore> preferenceStorageProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public RideSummaryBoundaryCallbackFactory(Provider<CheckSyncStatusAndSaveUseCase> checkSyncUseCaseProvider, Provider<RideRepository> rideRepositoryProvider, Provider<RideSummaryDao> rideSummaryDaoProvider, Provider<PreferenceStore> preferenceStorageProvider) {
        this.checkSyncUseCaseProvider = checkSyncUseCaseProvider;
        this.rideRepositoryProvider = rideRepositoryProvider;
        this.rideSummaryDaoProvider = rideSummaryDaoProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static RideSummaryBoundaryCallbackFactory create(Provider<CheckSyncStatusAndSaveUseCase> checkSyncUseCaseProvider, Provider<RideRepository> rideRepositoryProvider, Provider<RideSummaryDao> rideSummaryDaoProvider, Provider<PreferenceStore> preferenceStorageProvider) {
        return new RideSummaryBoundaryCallbackFactory(checkSyncUseCaseProvider, rideRepositoryProvider, rideSummaryDaoProvider, preferenceStorageProvider);
    }

    /**
     * The callback's constructor rejects null for any of the four arguments, so a provider
     * returning null fails at get.
     */
    public static RideSummaryBoundaryCallback newInstance(CheckSyncStatusAndSaveUseCase checkSyncStatusAndSaveUseCase, RideRepository rideRepository, RideSummaryDao rideSummaryDao, PreferenceStore userPreferences) {
        return new RideSummaryBoundaryCallback(checkSyncStatusAndSaveUseCase, rideRepository, rideSummaryDao, userPreferences);
    }

    @Override
    public RideSummaryBoundaryCallback get() {
        // Argument order follows the constructor: use case, ride repository, DAO, preference
        // store.
        return newInstance(this.checkSyncUseCaseProvider.get(), this.rideRepositoryProvider.get(), this.rideSummaryDaoProvider.get(), this.preferenceStorageProvider.get());
    }
}
