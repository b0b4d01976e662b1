/*
 * Turns an Encryptor into a Cipher2 by way of BleModule.INSTANCE.provideEncryptor. get() takes the
 * Encryptor from the injected provider on each call and caches nothing. The static create and
 * provideApiRepository let callers build the factory, or the Cipher2 itself, without an instance.
 */
package app.di;

import app.ride.Encryptor;
import app.core.Cipher2;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory<Cipher2> {
    public final Provider<Encryptor> serviceProvider;

    public ApiRepositoryFactory(Provider<Encryptor> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Cipher2 get() {
        return provideApiRepository(serviceProvider.get());
    }

    public static ApiRepositoryFactory create(Provider<Encryptor> serviceProvider) {
        return new ApiRepositoryFactory(serviceProvider);
    }

    public static Cipher2 provideApiRepository(Encryptor service) {
        return Preconditions.checkNotNull(BleModule.INSTANCE.provideEncryptor(service));
    }
}
