/*
 * Dagger factory that builds a DisplayFieldRepositoryImpl around a DataFieldMixDao; get() asks the
 * stored Provider for a DAO and passes it to newInstance, which calls the constructor.
 */
package app.dao.field;

import com.galbevel.hpb.ride.DisplayFieldRepositoryImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DisplayFieldRepositoryFactory implements Factory<DisplayFieldRepositoryImpl> {
  public final Provider<DataFieldMixDao> provider;

  public DisplayFieldRepositoryFactory(Provider<DataFieldMixDao> obj) {
    this.provider = obj;
  }

  @Override
  public DisplayFieldRepositoryImpl get() {
    // Nothing is cached here, so each get() call yields a new repository with whatever DAO the
    // provider returns at that moment.
    return newInstance(this.provider.get());
  }

  public static DisplayFieldRepositoryFactory create(Provider<DataFieldMixDao> obj) {
    return new DisplayFieldRepositoryFactory(obj);
  }

  public static DisplayFieldRepositoryImpl newInstance(DataFieldMixDao obj) {
    return new DisplayFieldRepositoryImpl(obj);
  }
}
