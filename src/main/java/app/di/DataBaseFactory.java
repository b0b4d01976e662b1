package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.DataBase;

import inject.DependencyProvider;
import provider.Factory;
import provider.Preconditions;

/**
 * provideDatabase runs on every get(); this factory keeps no DataBase of its own, so reuse depends
 * on whoever holds it.
 */
public final class DataBaseFactory implements Factory<DataBase> {
  public final DependencyProvider<App> provider;

  public DataBaseFactory(DependencyProvider<App> provider) {
    this.provider = provider;
  }

  public static DataBaseFactory create(DependencyProvider<App> provider) {
    return new DataBaseFactory(provider);
  }

  public static DataBase provideInstance(App app) {
    return Preconditions.checkNotNull(DataModule.INSTANCE.provideDatabase(app));
  }

  @Override
  public DataBase get() {
    return provideInstance(provider.get());
  }
}
