/*
 * Dagger factory that produces a new SignUpUseCase on every get(), pulling the repository and the
 * sign-up result callback from their providers each time. create builds the factory from those
 * providers for the injection component, and newInstance allows construction without providers.
 */
package app.account.events;

import com.amazonaws.mobile.client.results.SignUpResult;
import com.galbevel.hpb.account.domain.SignUpUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpUseCaseFactory implements Factory<SignUpUseCase> {
    public final Provider<AuthRepository> repository;
    public final Provider<ResultCallback<SignUpResult>> callback;

    public SignUpUseCaseFactory(Provider<AuthRepository> provider, Provider<ResultCallback<SignUpResult>> provider2) {
        this.repository = provider;
        this.callback = provider2;
    }

    public static SignUpUseCaseFactory create(Provider<AuthRepository> provider, Provider<ResultCallback<SignUpResult>> provider2) {
        return new SignUpUseCaseFactory(provider, provider2);
    }

    public static SignUpUseCase newInstance(AuthRepository authRepository, ResultCallback<SignUpResult> resultCallback) {
        return new SignUpUseCase(authRepository, resultCallback);
    }

    @Override
    public SignUpUseCase get() {
        // The argument order, repository then callback, must match the SignUpUseCase constructor,
        // because both parameters are positional.
        return newInstance(this.repository.get(), this.callback.get());
    }
}
