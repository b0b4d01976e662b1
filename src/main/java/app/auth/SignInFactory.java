/*
 * Builds SignInUseCase objects from an AuthRepository and a ResultCallback for SignInResult, both
 * obtained from injected Providers.
 */
package app.auth;

import com.amazonaws.mobile.client.results.SignInResult;

import javax.inject.Provider;
import provider.Factory;

public final class SignInFactory implements Factory<SignInUseCase> {
  public final Provider<AuthRepository> clientProvider;

  public final Provider<ResultCallback<SignInResult>> resultProvider;

  public SignInFactory(Provider<AuthRepository> clientProvider, Provider<ResultCallback<SignInResult>> resultProvider) {
    this.clientProvider = clientProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public SignInUseCase get() {
    // Each call asks both providers again and returns a new use case; a null provider given to the
    // constructor surfaces here as a NullPointerException.
    return newInstance(clientProvider.get(), resultProvider.get());
  }

  public static SignInFactory create(Provider<AuthRepository> clientProvider, Provider<ResultCallback<SignInResult>> resultProvider) {
    return new SignInFactory(clientProvider, resultProvider);
  }

  public static SignInUseCase newInstance(AuthRepository client, ResultCallback<SignInResult> result) {
    return new SignInUseCase(client, result);
  }
}
