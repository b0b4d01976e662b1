/*
 * Dagger factory that builds ForgotPasswordUseCase from an AuthRepository provider and a
 * ResultCallback provider. get() resolves both providers and delegates to newInstance, while
 * create() only wraps the providers without resolving them.
 */
package app.account.events;

import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgotPasswordUseCaseFactory implements Factory<ForgotPasswordUseCase> {
    public final Provider<AuthRepository> repositoryProvider;
    public final Provider<ResultCallback<ForgotPasswordResult>> callbacksProvider;

    public ForgotPasswordUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<ResultCallback<ForgotPasswordResult>> callbacksProvider) {
        this.repositoryProvider = repositoryProvider;
        this.callbacksProvider = callbacksProvider;
    }

    @Override
    public ForgotPasswordUseCase get() {
        // Both providers are resolved on every call, so each use case gets whatever instances the
        // bindings supply; a null from either makes the use case constructor throw.
        return newInstance(repositoryProvider.get(), callbacksProvider.get());
    }

    public static ForgotPasswordUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<ResultCallback<ForgotPasswordResult>> callbacksProvider) {
        return new ForgotPasswordUseCaseFactory(repositoryProvider, callbacksProvider);
    }

    public static ForgotPasswordUseCase newInstance(AuthRepository repository, ResultCallback<ForgotPasswordResult> callbacks) {
        return new ForgotPasswordUseCase(repository, callbacks);
    }
}
