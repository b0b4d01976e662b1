/*
 * Dagger factory that builds a PlaceSearchHistoryRepositoryImpl from a PlaceSearchHistoryDao.
 * get() asks the provider for a DAO and creates a new repository on every call. create() wraps a
 * provider, and newInstance() serves callers that already hold a DAO.
 */
package app.navigation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaceSearchHistoryRepositoryFactory implements Factory<PlaceSearchHistoryRepositoryImpl> {
  public final Provider<PlaceSearchHistoryDao> daoProvider;

  public PlaceSearchHistoryRepositoryFactory(Provider<PlaceSearchHistoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PlaceSearchHistoryRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  public static PlaceSearchHistoryRepositoryFactory create(
      Provider<PlaceSearchHistoryDao> daoProvider) {
    return new PlaceSearchHistoryRepositoryFactory(daoProvider);
  }

  public static PlaceSearchHistoryRepositoryImpl newInstance(PlaceSearchHistoryDao dao) {
    return new PlaceSearchHistoryRepositoryImpl(dao);
  }
}
