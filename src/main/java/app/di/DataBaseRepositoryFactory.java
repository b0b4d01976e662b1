/*
 * Produces a DataFieldDataModeDao: get() resolves the DataBase on every call, hands it to
 * AppModule2.INSTANCE.provideDataFieldDataModeDao, then applies Preconditions.checkNotNull.
 */
package app.di;

import app.dao.field.DataFieldDataModeDao;

import com.galbevel.hpb.DataBase;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class DataBaseRepositoryFactory implements Factory<DataFieldDataModeDao> {
  public final Provider<DataBase> provider;

  public DataBaseRepositoryFactory(Provider<DataBase> provider) {
    this.provider = provider;
  }

  public static DataBaseRepositoryFactory create(Provider<DataBase> provider) {
    return new DataBaseRepositoryFactory(provider);
  }

  /**
   * Code that already holds the DataBase can use this directly; nothing here is cached between
   * calls.
   */
  public static DataFieldDataModeDao provideInstance(DataBase dataBase) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideDataFieldDataModeDao(dataBase));
  }

  @Override
  public DataFieldDataModeDao get() {
    return provideInstance(provider.get());
  }
}
