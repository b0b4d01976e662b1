package app.auth;

import com.amazonaws.mobile.client.results.ForgotPasswordResult;

import inject.DependencyProvider;
import provider.Factory;

/**
 * Builds a fresh ForgotPasswordUseCase on each get(). The repository and callback come from their
 * providers at call time, not when the factory is created.
 */
public final class ForgotPasswordFactory implements Factory<ForgotPasswordUseCase> {
  public final DependencyProvider<AuthRepository> clientProvider;

  public final DependencyProvider<ResultCallback<ForgotPasswordResult>> resultProvider;

  public ForgotPasswordFactory(DependencyProvider<AuthRepository> clientProvider, DependencyProvider<ResultCallback<ForgotPasswordResult>> resultProvider) {
    this.clientProvider = clientProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    return newInstance(clientProvider.get(), resultProvider.get());
  }

  public static ForgotPasswordFactory create(DependencyProvider<AuthRepository> clientProvider, DependencyProvider<ResultCallback<ForgotPasswordResult>> resultProvider) {
    return new ForgotPasswordFactory(clientProvider, resultProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static ForgotPasswordUseCase newInstance(AuthRepository client, ResultCallback<ForgotPasswordResult> result) {
    return new ForgotPasswordUseCase(client, result);
  }
}
