/*
 * Supplies a DataModeBindingDao by taking a DataBase from a provider and passing it to
 * AppModule2's provideDataFieldDataModeDao. Despite the class name, the value produced is the DAO,
 * not the database.
 */
package app.di;

import com.galbevel.hpb.DataBase;

import app.binding.DataModeBindingDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseProvider implements Factory<DataModeBindingDao> {
  public final Provider<DataBase> databaseProvider;

  public DatabaseProvider(Provider<DataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DataModeBindingDao get() {
    return provide(databaseProvider.get());
  }

  public static DatabaseProvider create(Provider<DataBase> databaseProvider) {
    return new DatabaseProvider(databaseProvider);
  }

  public static DataModeBindingDao provide(DataBase dataBase) {
    DataModeBindingDao dao = AppModule2.INSTANCE.provideDataFieldDataModeDao(dataBase);
    // A null DAO from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
