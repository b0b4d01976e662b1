/*
 * Builds ChangePasswordUseCase objects from an AuthRepository and a ResultCallback typed to Void,
 * each pulled from its injected Provider.
 */
package app.auth;

import javax.inject.Provider;
import provider.Factory;

public final class VoidResultFactory implements Factory<ChangePasswordUseCase> {
  public final Provider<AuthRepository> clientProvider;

  public final Provider<ResultCallback<Void>> resultProvider;

  public VoidResultFactory(Provider<AuthRepository> clientProvider, Provider<ResultCallback<Void>> resultProvider) {
    this.clientProvider = clientProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public ChangePasswordUseCase get() {
    return newInstance(clientProvider.get(), resultProvider.get());
  }

  public static VoidResultFactory create(Provider<AuthRepository> clientProvider, Provider<ResultCallback<Void>> resultProvider) {
    return new VoidResultFactory(clientProvider, resultProvider);
  }

  /**
   * Skips the providers so callers already holding a repository and callback can build the use
   * case directly; get() also routes through here.
   */
  public static ChangePasswordUseCase newInstance(AuthRepository client, ResultCallback<Void> result) {
    return new ChangePasswordUseCase(client, result);
  }
}
