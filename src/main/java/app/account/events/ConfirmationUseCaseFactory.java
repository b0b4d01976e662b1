/*
 * Dagger factory that builds a fresh ConfirmationUseCase on every get() call, reading the
 * repository from its provider at that moment. create wraps a provider for the injection
 * component, and newInstance lets callers build the use case straight from a repository.
 */
package app.account.events;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfirmationUseCaseFactory implements Factory<ConfirmationUseCase> {
    public final Provider<AuthRepository> repository;

    public ConfirmationUseCaseFactory(Provider<AuthRepository> repository) {
        this.repository = repository;
    }

    public static ConfirmationUseCaseFactory create(Provider<AuthRepository> repository) {
        return new ConfirmationUseCaseFactory(repository);
    }

    public static ConfirmationUseCase newInstance(AuthRepository repository) {
        return new ConfirmationUseCase(repository);
    }

    @Override
    public ConfirmationUseCase get() {
        return newInstance(this.repository.get());
    }
}
