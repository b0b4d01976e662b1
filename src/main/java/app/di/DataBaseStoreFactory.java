package app.di;

import app.dao.field.DataFieldMixDao;

import com.galbevel.hpb.DataBase;

import inject.DependencyProvider;
import provider.Factory;
import provider.Preconditions;

/**
 * Each get() resolves DataBase and asks the module for a DataFieldMixDao; no instance is kept
 * here.
 */
public final class DataBaseStoreFactory implements Factory<DataFieldMixDao> {
  public final DependencyProvider<DataBase> provider;

  public DataBaseStoreFactory(DependencyProvider<DataBase> provider) {
    this.provider = provider;
  }

  public static DataBaseStoreFactory create(DependencyProvider<DataBase> provider) {
    return new DataBaseStoreFactory(provider);
  }

  /**
   * Static, so code holding a DataBase can get the DAO directly.
   */
  public static DataFieldMixDao provideInstance(DataBase dataBase) {
    return Preconditions.checkNotNull(DataModule.INSTANCE.provideDataFieldMixDao(dataBase));
  }

  @Override
  public DataFieldMixDao get() {
    return provideInstance(provider.get());
  }
}
