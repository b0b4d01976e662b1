/*
 * Builds a GiantBleDataTransmission from a Cipher2 through the static
 * BleModule.provideGiantBleDataTransmission, taking the Cipher2 from the injected provider on each
 * get(). ApiRepositoryFactory produces Cipher2 values of the kind consumed here. A null
 * transmission is stopped by checkNotNull instead of being returned.
 */
package app.di;

import com.galbevel.hpb.GiantBleDataTransmission;
import app.core.Cipher2;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class GiantBleDataTransmissionFactory implements Factory<GiantBleDataTransmission> {
    public final Provider<Cipher2> repositoryProvider;

    public GiantBleDataTransmissionFactory(Provider<Cipher2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GiantBleDataTransmission get() {
        return provideGiantBleDataTransmission(repositoryProvider.get());
    }

    public static GiantBleDataTransmissionFactory create(Provider<Cipher2> repositoryProvider) {
        return new GiantBleDataTransmissionFactory(repositoryProvider);
    }

    public static GiantBleDataTransmission provideGiantBleDataTransmission(Cipher2 repository) {
        return Preconditions.checkNotNull(BleModule.provideGiantBleDataTransmission(repository));
    }
}
