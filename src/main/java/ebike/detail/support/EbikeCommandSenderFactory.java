/*
 * Dagger factory that builds a new EbikeCommandSender on each get() call, taking the scheduler,
 * connection and data transmission from their providers at that moment. create wraps the
 * providers, and newInstance builds a sender directly from values that are already resolved.
 */
package ebike.detail.support;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.StatefulConnection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EbikeCommandSenderFactory implements Factory<EbikeCommandSender> {
    /**
     * The providers are read only in get(), never in the constructor, so each call receives
     * whatever instances they return at that time.
     */
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<StatefulConnection> statefulConnectionProvider;
    public final Provider<GiantBleDataTransmission> dataTransmissionProvider;

    public EbikeCommandSenderFactory(Provider<Scheduler> schedulerProvider, Provider<StatefulConnection> statefulConnectionProvider,
                                     Provider<GiantBleDataTransmission> dataTransmissionProvider) {
        this.schedulerProvider = schedulerProvider;
        this.statefulConnectionProvider = statefulConnectionProvider;
        this.dataTransmissionProvider = dataTransmissionProvider;
    }

    public static EbikeCommandSenderFactory create(Provider<Scheduler> schedulerProvider, Provider<StatefulConnection> statefulConnectionProvider,
                                      Provider<GiantBleDataTransmission> dataTransmissionProvider) {
        return new EbikeCommandSenderFactory(schedulerProvider, statefulConnectionProvider, dataTransmissionProvider);
    }

    public static EbikeCommandSender newInstance(Scheduler scheduler, StatefulConnection statefulConnection, GiantBleDataTransmission dataTransmission) {
        return new EbikeCommandSender(scheduler, statefulConnection, dataTransmission);
    }

    @Override
    public EbikeCommandSender get() {
        // Nothing is cached: every call constructs a fresh sender, and the sender's constructor
        // rejects any null a provider returns.
        return newInstance(schedulerProvider.get(), statefulConnectionProvider.get(), dataTransmissionProvider.get());
    }
}
