package app.di;

import com.galbevel.hpb.DataBase;

import app.binding.DataModeBindingDao;

/**
 * This supplies the DataModeBindingDao built from the DataBase, not the DataBase itself.
 */
public final class DatabaseProvider implements q.c.d<DataModeBindingDao> {
  public final u.a.a<DataBase> databaseProvider;

  public DatabaseProvider(u.a.a<DataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DataModeBindingDao get() {
    // The database is resolved again on each call.
    return provide(databaseProvider.get());
  }

  public static DatabaseProvider create(u.a.a<DataBase> databaseProvider) {
    return new DatabaseProvider(databaseProvider);
  }

  public static DataModeBindingDao provide(DataBase dataBase) {
    DataModeBindingDao dao = AppProviders.INSTANCE.provideBleDeviceDao(dataBase);
    q.c.i.e(dao);
    return dao;
  }
}
