package ebike.detail.support;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.home.bikedetail.EBikeDetailViewModel;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds EBikeDetailViewModel from five providers. Every get() asks each provider anew and
 * constructs a new view model. Whether the scheduler, command sender or repository is shared is
 * therefore decided by the providers.
 */
public final class EbikeDetailViewModelFactory implements Factory<EBikeDetailViewModel> {
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<GiantBleDataTransmission> dataTransmissionProvider;
    public final Provider<EbikeCommandSender> commandSenderProvider;
    public final Provider<BikeInformationRepository> bikeInformationRepositoryProvider;

    /**
     * Providers are stored without checks; a null provider surfaces as a NullPointerException on
     * the first get().
     */
    public EbikeDetailViewModelFactory(Provider<Scheduler> schedulerProvider, Provider<PreferenceStore> preferenceStoreProvider,
                                       Provider<GiantBleDataTransmission> dataTransmissionProvider, Provider<EbikeCommandSender> commandSenderProvider,
                                       Provider<BikeInformationRepository> bikeInformationRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.dataTransmissionProvider = dataTransmissionProvider;
        this.commandSenderProvider = commandSenderProvider;
        this.bikeInformationRepositoryProvider = bikeInformationRepositoryProvider;
    }

    public static EbikeDetailViewModelFactory create(Provider<Scheduler> schedulerProvider, Provider<PreferenceStore> preferenceStoreProvider,
                                      Provider<GiantBleDataTransmission> dataTransmissionProvider, Provider<EbikeCommandSender> commandSenderProvider,
                                      Provider<BikeInformationRepository> bikeInformationRepositoryProvider) {
        return new EbikeDetailViewModelFactory(schedulerProvider, preferenceStoreProvider, dataTransmissionProvider, commandSenderProvider, bikeInformationRepositoryProvider);
    }

    /**
     * Argument order follows the EBikeDetailViewModel constructor. dataTransmission and
     * commandSender are passed separately, even though the sender holds its own transmission.
     */
    public static EBikeDetailViewModel newInstance(Scheduler scheduler, PreferenceStore preferenceStore, GiantBleDataTransmission dataTransmission, EbikeCommandSender commandSender, BikeInformationRepository bikeInformationRepository) {
        return new EBikeDetailViewModel(scheduler, preferenceStore, dataTransmission, commandSender, bikeInformationRepository);
    }

    @Override
    public EBikeDetailViewModel get() {
        return newInstance(schedulerProvider.get(), preferenceStoreProvider.get(), dataTransmissionProvider.get(), commandSenderProvider.get(), bikeInformationRepositoryProvider.get());
    }
}
