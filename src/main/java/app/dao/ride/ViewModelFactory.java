/*
 * Builds NavigationRouteLegRepository objects for injection from a provider of
 * NavigationRouteLegDao. Each get call asks the provider for a DAO and wraps it in a new
 * repository via newInstance; create is the static form of the constructor.
 */
package app.dao.ride;

import javax.inject.Provider;

import provider.Factory;

public final class ViewModelFactory implements Factory<NavigationRouteLegRepository> {
  public final Provider<NavigationRouteLegDao> daoProvider;

  public ViewModelFactory(Provider<NavigationRouteLegDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static ViewModelFactory create(Provider<NavigationRouteLegDao> daoProvider) {
    return new ViewModelFactory(daoProvider);
  }

  public static NavigationRouteLegRepository newInstance(
      NavigationRouteLegDao dao) {
    return new NavigationRouteLegRepository(dao);
  }

  @Override
  public NavigationRouteLegRepository get() {
    return newInstance(daoProvider.get());
  }
}
