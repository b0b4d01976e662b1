package app.navigation;

public final class PlaceSearchHistoryRepositoryFactory implements q.c.d<PlaceSearchHistoryRepositoryImpl> {
  public final u.a.a<PlaceSearchHistoryDao> daoProvider;

  public PlaceSearchHistoryRepositoryFactory(u.a.a<PlaceSearchHistoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * Each call reads the provider and builds a new repository, so no instance is shared between
   * calls.
   */
  @Override
  public PlaceSearchHistoryRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  public static PlaceSearchHistoryRepositoryFactory create(
      u.a.a<PlaceSearchHistoryDao> daoProvider) {
    return new PlaceSearchHistoryRepositoryFactory(daoProvider);
  }

  /**
   * Builds the repository from a DAO the caller already has, bypassing the provider.
   */
  public static PlaceSearchHistoryRepositoryImpl newInstance(PlaceSearchHistoryDao dao) {
    return new PlaceSearchHistoryRepositoryImpl(dao);
  }
}
