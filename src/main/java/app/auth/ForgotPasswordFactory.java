/*
 * Builds ForgotPasswordUseCase objects by pairing an AuthRepository with a ResultCallback for
 * ForgotPasswordResult, both pulled from injected Providers on each get() call.
 */
package app.auth;

import com.amazonaws.mobile.client.results.ForgotPasswordResult;

import javax.inject.Provider;
import provider.Factory;

public final class ForgotPasswordFactory implements Factory<ForgotPasswordUseCase> {
  public final Provider<AuthRepository> clientProvider;

  public final Provider<ResultCallback<ForgotPasswordResult>> resultProvider;

  public ForgotPasswordFactory(Provider<AuthRepository> clientProvider, Provider<ResultCallback<ForgotPasswordResult>> resultProvider) {
    this.clientProvider = clientProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    // The repository provider is queried before the callback provider; a fresh use case comes back
    // every time, while whether its arguments are shared depends on the providers.
    return newInstance(clientProvider.get(), resultProvider.get());
  }

  public static ForgotPasswordFactory create(Provider<AuthRepository> clientProvider, Provider<ResultCallback<ForgotPasswordResult>> resultProvider) {
    return new ForgotPasswordFactory(clientProvider, resultProvider);
  }

  public static ForgotPasswordUseCase newInstance(AuthRepository client, ResultCallback<ForgotPasswordResult> result) {
    return new ForgotPasswordUseCase(client, result);
  }
}
