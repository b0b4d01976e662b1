/*
 * Produces a DataFieldMixDao by resolving the DataBase on each get() and passing it to
 * AppModule2.INSTANCE.provideDataFieldMixDao, with Preconditions.checkNotNull on the result.
 */
package app.di;

import app.dao.field.DataFieldMixDao;

import com.galbevel.hpb.DataBase;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class DataBaseStoreFactory implements Factory<DataFieldMixDao> {
  public final Provider<DataBase> provider;

  public DataBaseStoreFactory(Provider<DataBase> provider) {
    this.provider = provider;
  }

  public static DataBaseStoreFactory create(Provider<DataBase> provider) {
    return new DataBaseStoreFactory(provider);
  }

  public static DataFieldMixDao provideInstance(DataBase dataBase) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideDataFieldMixDao(dataBase));
  }

  @Override
  public DataFieldMixDao get() {
    // The DataBase provider is asked again on every call.
    return provideInstance(provider.get());
  }
}
