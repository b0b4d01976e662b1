package app.auth;

import com.amazonaws.mobile.client.results.SignInResult;

import inject.DependencyProvider;
import provider.Factory;

/**
 * Each get() asks both providers again and wraps their results in a new SignInUseCase. Whether
 * those dependencies are shared across calls is up to the providers.
 */
public final class SignInFactory implements Factory<SignInUseCase> {
  public final DependencyProvider<AuthRepository> clientProvider;

  public final DependencyProvider<ResultCallback<SignInResult>> resultProvider;

  public SignInFactory(DependencyProvider<AuthRepository> clientProvider, DependencyProvider<ResultCallback<SignInResult>> resultProvider) {
    this.clientProvider = clientProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public SignInUseCase get() {
    return newInstance(clientProvider.get(), resultProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static SignInFactory create(DependencyProvider<AuthRepository> clientProvider, DependencyProvider<ResultCallback<SignInResult>> resultProvider) {
    return new SignInFactory(clientProvider, resultProvider);
  }

  public static SignInUseCase newInstance(AuthRepository client, ResultCallback<SignInResult> result) {
    return new SignInUseCase(client, result);
  }
}
