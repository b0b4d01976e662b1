package app.account.events;

import com.amazonaws.mobile.client.results.ForgotPasswordResult;

/**
 * Providers are read on every get(), so each call builds a new use case from whatever they return
 * at that moment.
 */
public final class ForgotPasswordUseCaseFactory implements q.c.d<ForgotPasswordUseCase> {
    public final u.a.a<AuthRepository> repositoryProvider;
    public final u.a.a<ResultCallback<ForgotPasswordResult>> callbacksProvider;

    public ForgotPasswordUseCaseFactory(u.a.a<AuthRepository> repositoryProvider, u.a.a<ResultCallback<ForgotPasswordResult>> callbacksProvider) {
        this.repositoryProvider = repositoryProvider;
        this.callbacksProvider = callbacksProvider;
    }

    @Override
    public ForgotPasswordUseCase get() {
        return newInstance(repositoryProvider.get(), callbacksProvider.get());
    }

    public static ForgotPasswordUseCaseFactory create(u.a.a<AuthRepository> repositoryProvider, u.a.a<ResultCallback<ForgotPasswordResult>> callbacksProvider) {
        return new ForgotPasswordUseCaseFactory(repositoryProvider, callbacksProvider);
    }

    /**
     * Static path that skips the providers. get() delegates here.
     */
    public static ForgotPasswordUseCase newInstance(AuthRepository repository, ResultCallback<ForgotPasswordResult> callbacks) {
        return new ForgotPasswordUseCase(repository, callbacks);
    }
}
