/*
 * Dagger factory that produces a new SignInUseCase on every get(), taking the repository and the
 * sign-in result callback from their providers at each call. Whether those two objects are shared
 * or fresh therefore depends on the providers, not on this class; create and newInstance offer the
 * same construction for the component or for direct use.
 */
package app.account.events;

import com.amazonaws.mobile.client.results.SignInResult;
import com.galbevel.hpb.account.domain.SignInUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInUseCaseFactory implements Factory<SignInUseCase> {
    public final Provider<AuthRepository> repository;
    public final Provider<ResultCallback<SignInResult>> callback;

    public SignInUseCaseFactory(Provider<AuthRepository> provider, Provider<ResultCallback<SignInResult>> provider2) {
        this.repository = provider;
        this.callback = provider2;
    }

    public static SignInUseCaseFactory create(Provider<AuthRepository> provider, Provider<ResultCallback<SignInResult>> provider2) {
        return new SignInUseCaseFactory(provider, provider2);
    }

    public static SignInUseCase newInstance(AuthRepository authRepository, ResultCallback<SignInResult> resultCallback) {
        return new SignInUseCase(authRepository, resultCallback);
    }

    @Override
    public SignInUseCase get() {
        // The repository goes first and the callback second, which matches the SignInUseCase
        // constructor order.
        return newInstance(this.repository.get(), this.callback.get());
    }
}
