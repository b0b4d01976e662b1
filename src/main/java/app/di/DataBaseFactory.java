/*
 * Builds the DataBase from the App through AppModule2.INSTANCE.provideDatabase. get() resolves the
 * App each time, and this factory keeps no database.
 */
package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.DataBase;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class DataBaseFactory implements Factory<DataBase> {
  public final Provider<App> provider;

  public DataBaseFactory(Provider<App> provider) {
    this.provider = provider;
  }

  public static DataBaseFactory create(Provider<App> provider) {
    return new DataBaseFactory(provider);
  }

  /**
   * The result passes Preconditions.checkNotNull before it is returned.
   */
  public static DataBase provideInstance(App app) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideDatabase(app));
  }

  @Override
  public DataBase get() {
    return provideInstance(provider.get());
  }
}
