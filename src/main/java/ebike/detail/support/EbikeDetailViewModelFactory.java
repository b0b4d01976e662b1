/*
 * Dagger factory for EBikeDetailViewModel that holds seven providers and resolves them only when
 * get() is called. Each call reads all seven providers and builds a new view model, so nothing is
 * shared between calls unless a provider itself returns the same instance. create and the
 * constructor only store the providers; newInstance is the single place where the view model is
 * constructed, and get() funnels into it.
 */
package ebike.detail.support;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.home.SyncDriveUseCase;
import com.galbevel.hpb.home.bikedetail.EBikeDetailCommandUseCase;
import com.galbevel.hpb.home.bikedetail.EBikeDetailViewModel;
import com.galbevel.hpb.shared.model.Measure;
import app.navigation.SchedulerProvider;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EbikeDetailViewModelFactory implements Factory<EBikeDetailViewModel> {
    /**
     * Each provider is kept as given; none is checked for null here, so a missing binding shows up
     * only when get() runs.
     */
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<GiantBleDataTransmission> dataTransmissionProvider;
    public final Provider<EBikeDetailCommandUseCase> commandSenderProvider;
    public final Provider<BikeInformationRepository> bikeInformationRepositoryProvider;
    public final Provider<Measure> measureProvider;
    public final Provider<SyncDriveUseCase> syncDriveUseCaseProvider;

    /**
     * Argument order must match create, which passes its parameters straight through in the same
     * sequence.
     */
    public EbikeDetailViewModelFactory(Provider<SchedulerProvider> schedulerProvider, Provider<PreferenceStore> preferenceStoreProvider,
                                       Provider<GiantBleDataTransmission> dataTransmissionProvider, Provider<EBikeDetailCommandUseCase> commandSenderProvider,
                                       Provider<BikeInformationRepository> bikeInformationRepositoryProvider,
                                       Provider<Measure> measureProvider, Provider<SyncDriveUseCase> syncDriveUseCaseProvider) {
        this.schedulerProvider = schedulerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.dataTransmissionProvider = dataTransmissionProvider;
        this.commandSenderProvider = commandSenderProvider;
        this.bikeInformationRepositoryProvider = bikeInformationRepositoryProvider;
        this.measureProvider = measureProvider;
        this.syncDriveUseCaseProvider = syncDriveUseCaseProvider;
    }

    public static EbikeDetailViewModelFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<PreferenceStore> preferenceStoreProvider,
                                      Provider<GiantBleDataTransmission> dataTransmissionProvider, Provider<EBikeDetailCommandUseCase> commandSenderProvider,
                                      Provider<BikeInformationRepository> bikeInformationRepositoryProvider,
                                       Provider<Measure> measureProvider, Provider<SyncDriveUseCase> syncDriveUseCaseProvider) {
        return new EbikeDetailViewModelFactory(schedulerProvider, preferenceStoreProvider, dataTransmissionProvider, commandSenderProvider, bikeInformationRepositoryProvider, measureProvider, syncDriveUseCaseProvider);
    }

    /**
     * Parameter order mirrors the view model's constructor; the command argument is an
     * EBikeDetailCommandUseCase, not an EbikeCommandSender.
     */
    public static EBikeDetailViewModel newInstance(SchedulerProvider scheduler, PreferenceStore preferenceStore, GiantBleDataTransmission dataTransmission, EBikeDetailCommandUseCase commandSender, BikeInformationRepository bikeInformationRepository, Measure measure, SyncDriveUseCase syncDriveUseCase) {
        return new EBikeDetailViewModel(scheduler, preferenceStore, dataTransmission, commandSender, bikeInformationRepository, measure, syncDriveUseCase);
    }

    @Override
    public EBikeDetailViewModel get() {
        // Providers are read in declaration order on every call, and the results are passed
        // positionally into newInstance.
        return newInstance(schedulerProvider.get(), preferenceStoreProvider.get(), dataTransmissionProvider.get(), commandSenderProvider.get(), bikeInformationRepositoryProvider.get(), measureProvider.get(), syncDriveUseCaseProvider.get());
    }
}
