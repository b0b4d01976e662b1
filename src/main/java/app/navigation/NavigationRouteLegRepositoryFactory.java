package app.navigation;

public final class NavigationRouteLegRepositoryFactory implements q.c.d<NavigationRouteLegRepositoryImpl> {
  public final u.a.a<NavigationRouteLegDao> daoProvider;

  public NavigationRouteLegRepositoryFactory(u.a.a<NavigationRouteLegDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * Each call reads the provider and returns a new repository instance.
   */
  @Override
  public NavigationRouteLegRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  public static NavigationRouteLegRepositoryFactory create(
      u.a.a<NavigationRouteLegDao> daoProvider) {
    return new NavigationRouteLegRepositoryFactory(daoProvider);
  }

  /**
   * Wraps a DAO the caller already has without going through the provider.
   */
  public static NavigationRouteLegRepositoryImpl newInstance(NavigationRouteLegDao dao) {
    return new NavigationRouteLegRepositoryImpl(dao);
  }
}
