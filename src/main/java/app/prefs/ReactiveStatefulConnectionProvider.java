/*
 * Builds a ReactiveStatefulConnection from eight dependencies, each held in its own a<...> field.
 * create and the constructor only store those fields. get() calls get() on every one and passes
 * the results to newInstance, which hands them unchanged to the ReactiveStatefulConnection
 * constructor. The argument order is the same in the constructor, create, get and newInstance:
 * preference store, BLE client, scheduler, data transmission, UpgradeTargetResolver, the two use
 * cases, then the bike information repository.
 */
package app.prefs;

import app.firmware.download.UpgradeTargetResolver;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.ReactiveStatefulConnection;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.usecase.NotSupportedTorlaNixUseCase;
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase;
import com.polidea.rxandroidble2.RxBleClient;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReactiveStatefulConnectionProvider implements d<ReactiveStatefulConnection> {
    /**
     * The fields are declared in a different order from the constructor parameters, and it is the
     * parameter list, not this list, that fixes the argument order.
     */
    public final a<GiantBleDataTransmission> dataTransmissionProvider;
    /**
     * Despite its name, domainProvider holds the UpgradeTargetResolver source.
     */
    public final a<UpgradeTargetResolver> domainProvider;
    public final a<NotSupportedTorlaNixUseCase> notSupportedTorlaNixUseCaseProvider;
    public final a<BikeInformationRepository> bikeInformationRepositoryProvider;
    public final a<PreferenceStore> preferenceStoreProvider;
    public final a<TorlaNixSupportDisplaySyncUseCase> torlaNixSyncUseCaseProvider;
    public final a<RxBleClient> rxBleClientProvider;
    public final a<Scheduler> schedulerProvider;

    public ReactiveStatefulConnectionProvider(a<PreferenceStore> preferenceStoreProvider, a<RxBleClient> rxBleClientProvider, a<Scheduler> schedulerProvider, a<GiantBleDataTransmission> dataTransmissionProvider, a<UpgradeTargetResolver> domainProvider, a<NotSupportedTorlaNixUseCase> notSupportedTorlaNixUseCaseProvider, a<TorlaNixSupportDisplaySyncUseCase> torlaNixSyncUseCaseProvider, a<BikeInformationRepository> bikeInformationRepositoryProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.rxBleClientProvider = rxBleClientProvider;
        this.schedulerProvider = schedulerProvider;
        this.dataTransmissionProvider = dataTransmissionProvider;
        this.domainProvider = domainProvider;
        this.notSupportedTorlaNixUseCaseProvider = notSupportedTorlaNixUseCaseProvider;
        this.torlaNixSyncUseCaseProvider = torlaNixSyncUseCaseProvider;
        this.bikeInformationRepositoryProvider = bikeInformationRepositoryProvider;
    }

    @Override
    public ReactiveStatefulConnection get() {
        // All eight values are fetched on every call, in the left-to-right order of the arguments,
        // and each call yields a new connection object built from whatever those sources return.
        return newInstance(this.preferenceStoreProvider.get(), this.rxBleClientProvider.get(), this.schedulerProvider.get(), this.dataTransmissionProvider.get(), this.domainProvider.get(), this.notSupportedTorlaNixUseCaseProvider.get(), this.torlaNixSyncUseCaseProvider.get(), this.bikeInformationRepositoryProvider.get());
    }

    /**
     * This method only wraps the eight sources in a new instance, and nothing is fetched until
     * get().
     */
    public static ReactiveStatefulConnectionProvider create(a<PreferenceStore> preferenceStoreProvider, a<RxBleClient> rxBleClientProvider, a<Scheduler> schedulerProvider, a<GiantBleDataTransmission> dataTransmissionProvider, a<UpgradeTargetResolver> domainProvider, a<NotSupportedTorlaNixUseCase> notSupportedTorlaNixUseCaseProvider, a<TorlaNixSupportDisplaySyncUseCase> torlaNixSyncUseCaseProvider, a<BikeInformationRepository> bikeInformationRepositoryProvider) {
        return new ReactiveStatefulConnectionProvider(preferenceStoreProvider, rxBleClientProvider, schedulerProvider, dataTransmissionProvider, domainProvider, notSupportedTorlaNixUseCaseProvider, torlaNixSyncUseCaseProvider, bikeInformationRepositoryProvider);
    }

    /**
     * Each parameter maps to the same position in the ReactiveStatefulConnection constructor, so
     * reordering the parameters here means reordering them there as well.
     */
    public static ReactiveStatefulConnection newInstance(PreferenceStore preferenceStore, RxBleClient rxBleClient, Scheduler scheduler, GiantBleDataTransmission dataTransmission, UpgradeTargetResolver domain, NotSupportedTorlaNixUseCase notSupportedTorlaNixUseCase, TorlaNixSupportDisplaySyncUseCase torlaNixSyncUseCase, BikeInformationRepository bikeInformationRepository) {
        return new ReactiveStatefulConnection(preferenceStore, rxBleClient, scheduler, dataTransmission, domain, notSupportedTorlaNixUseCase, torlaNixSyncUseCase, bikeInformationRepository);
    }
}
