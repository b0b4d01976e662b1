/*
 * Dagger factory that builds a NavigationRouteLegRepositoryImpl from a NavigationRouteLegDao.
 * get() asks the provider for a DAO and creates a new repository on every call. create() wraps a
 * provider, and newInstance() serves callers that already hold a DAO.
 */
package app.navigation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationRouteLegRepositoryFactory implements Factory<NavigationRouteLegRepositoryImpl> {
  public final Provider<NavigationRouteLegDao> daoProvider;

  public NavigationRouteLegRepositoryFactory(Provider<NavigationRouteLegDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public NavigationRouteLegRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  public static NavigationRouteLegRepositoryFactory create(
      Provider<NavigationRouteLegDao> daoProvider) {
    return new NavigationRouteLegRepositoryFactory(daoProvider);
  }

  public static NavigationRouteLegRepositoryImpl newInstance(NavigationRouteLegDao dao) {
    return new NavigationRouteLegRepositoryImpl(dao);
  }
}
