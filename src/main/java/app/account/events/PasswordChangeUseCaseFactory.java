package app.account.events;

/**
 * Providers are read on every get(), so each call builds a new use case.
 */
public final class PasswordChangeUseCaseFactory implements q.c.d<PasswordChangeUseCase> {
    public final u.a.a<AuthRepository> repositoryProvider;
    public final u.a.a<ResultCallback<Void>> callbacksProvider;

    public PasswordChangeUseCaseFactory(u.a.a<AuthRepository> repositoryProvider, u.a.a<ResultCallback<Void>> callbacksProvider) {
        this.repositoryProvider = repositoryProvider;
        this.callbacksProvider = callbacksProvider;
    }

    @Override
    public PasswordChangeUseCase get() {
        return newInstance(repositoryProvider.get(), callbacksProvider.get());
    }

    public static PasswordChangeUseCaseFactory create(u.a.a<AuthRepository> repositoryProvider, u.a.a<ResultCallback<Void>> callbacksProvider) {
        return new PasswordChangeUseCaseFactory(repositoryProvider, callbacksProvider);
    }

    /**
     * Static path that skips the providers. get() delegates here.
     */
    public static PasswordChangeUseCase newInstance(AuthRepository repository, ResultCallback<Void> callbacks) {
        return new PasswordChangeUseCase(repository, callbacks);
    }
}
