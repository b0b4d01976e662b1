/*
 * Builds a SessionUseCase around an AuthRepository obtained from an injected Provider.
 */
package app.auth;

import javax.inject.Provider;
import provider.Factory;

public final class ClientFactory implements Factory<SessionUseCase> {
  public final Provider<AuthRepository> clientProvider;

  public ClientFactory(Provider<AuthRepository> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SessionUseCase get() {
    // The provider is asked on every call, so each result is a new use case; whether the
    // repository inside is shared depends on the provider's scope.
    return newInstance(clientProvider.get());
  }

  public static ClientFactory create(Provider<AuthRepository> clientProvider) {
    return new ClientFactory(clientProvider);
  }

  public static SessionUseCase newInstance(AuthRepository client) {
    return new SessionUseCase(client);
  }
}
