/*
 * Builds SignOutUseCase objects from an AuthRepository and a ResultCallback typed to Object, each
 * pulled from its injected Provider when get() runs.
 */
package app.auth;

import javax.inject.Provider;
import provider.Factory;

public final class ObjectResultFactory implements Factory<SignOutUseCase> {
  public final Provider<AuthRepository> clientProvider;

  public final Provider<ResultCallback<Object>> resultProvider;

  public ObjectResultFactory(Provider<AuthRepository> clientProvider, Provider<ResultCallback<Object>> resultProvider) {
    this.clientProvider = clientProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public SignOutUseCase get() {
    return newInstance(clientProvider.get(), resultProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the providers are kept as given and are not queried
   * until get() is called.
   */
  public static ObjectResultFactory create(Provider<AuthRepository> clientProvider, Provider<ResultCallback<Object>> resultProvider) {
    return new ObjectResultFactory(clientProvider, resultProvider);
  }

  public static SignOutUseCase newInstance(AuthRepository client, ResultCallback<Object> result) {
    return new SignOutUseCase(client, result);
  }
}
