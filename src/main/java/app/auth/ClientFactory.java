package app.auth;

import inject.DependencyProvider;
import provider.Factory;

/**
 * SessionUseCase takes only the repository, so this factory holds a single provider and resolves
 * it on every get().
 */
public final class ClientFactory implements Factory<SessionUseCase> {
  public final DependencyProvider<AuthRepository> clientProvider;

  public ClientFactory(DependencyProvider<AuthRepository> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SessionUseCase get() {
    return newInstance(clientProvider.get());
  }

  public static ClientFactory create(DependencyProvider<AuthRepository> clientProvider) {
    return new ClientFactory(clientProvider);
  }

  public static SessionUseCase newInstance(AuthRepository client) {
    return new SessionUseCase(client);
  }
}
