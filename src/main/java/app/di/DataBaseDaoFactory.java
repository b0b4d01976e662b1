/*
 * Obtains a PlaceSearchHistoryDao by resolving the DataBase on each get() and passing it to
 * AppModule2.INSTANCE.providePlaceSearchHistoryDao, with Preconditions.checkNotNull on the result.
 */
package app.di;

import app.navigation.PlaceSearchHistoryDao;

import com.galbevel.hpb.DataBase;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class DataBaseDaoFactory implements Factory<PlaceSearchHistoryDao> {
  public final Provider<DataBase> provider;

  public DataBaseDaoFactory(Provider<DataBase> provider) {
    this.provider = provider;
  }

  public static DataBaseDaoFactory create(Provider<DataBase> provider) {
    return new DataBaseDaoFactory(provider);
  }

  /**
   * Static, so code that already has the DataBase can build the DAO without a provider.
   */
  public static PlaceSearchHistoryDao provideInstance(DataBase dataBase) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.providePlaceSearchHistoryDao(dataBase));
  }

  @Override
  public PlaceSearchHistoryDao get() {
    return provideInstance(provider.get());
  }
}
