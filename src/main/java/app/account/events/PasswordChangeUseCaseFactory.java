/*
 * Dagger factory that builds PasswordChangeUseCase from providers of the repository and of a
 * ResultCallback<Void>; create() stores the providers and get() resolves them.
 */
package app.account.events;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PasswordChangeUseCaseFactory implements Factory<PasswordChangeUseCase> {
    public final Provider<AuthRepository> repositoryProvider;
    public final Provider<ResultCallback<Void>> callbacksProvider;

    public PasswordChangeUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<ResultCallback<Void>> callbacksProvider) {
        this.repositoryProvider = repositoryProvider;
        this.callbacksProvider = callbacksProvider;
    }

    @Override
    public PasswordChangeUseCase get() {
        // Both providers are queried on each get, and the use case constructor rejects a null from
        // either with checkNotNullParameter.
        return newInstance(repositoryProvider.get(), callbacksProvider.get());
    }

    public static PasswordChangeUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<ResultCallback<Void>> callbacksProvider) {
        return new PasswordChangeUseCaseFactory(repositoryProvider, callbacksProvider);
    }

    /**
     * Direct construction path shared with get(), usable when the dependencies are already in
     * hand.
     */
    public static PasswordChangeUseCase newInstance(AuthRepository repository, ResultCallback<Void> callbacks) {
        return new PasswordChangeUseCase(repository, callbacks);
    }
}
