/*
 * Obtains a NavigationRouteLegDao from the DataBase. Each get() resolves the DataBase and asks
 * AppModule2.INSTANCE.provideNavigationRouteLegDao for the DAO, applying
 * Preconditions.checkNotNull to the result.
 */
package app.di;

import app.navigation.NavigationRouteLegDao;

import com.galbevel.hpb.DataBase;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class DataBaseAccessorFactory implements Factory<NavigationRouteLegDao> {
  public final Provider<DataBase> provider;

  public DataBaseAccessorFactory(Provider<DataBase> provider) {
    this.provider = provider;
  }

  public static DataBaseAccessorFactory create(Provider<DataBase> provider) {
    return new DataBaseAccessorFactory(provider);
  }

  public static NavigationRouteLegDao provideInstance(DataBase dataBase) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideNavigationRouteLegDao(dataBase));
  }

  @Override
  public NavigationRouteLegDao get() {
    // The DataBase is resolved on every call; whether it is shared is up to the provider passed
    // in.
    return provideInstance(provider.get());
  }
}
