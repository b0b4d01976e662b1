package app.di;

import app.dao.field.RideSummaryDao;

import com.galbevel.hpb.DataBase;

import inject.DependencyProvider;
import provider.Factory;
import provider.Preconditions;

/**
 * Each get() resolves DataBase and asks the module for a RideSummaryDao; this factory caches no
 * instance.
 */
public final class WorkoutDaoFactory implements Factory<RideSummaryDao> {
  public final DependencyProvider<DataBase> provider;

  public WorkoutDaoFactory(DependencyProvider<DataBase> provider) {
    this.provider = provider;
  }

  public static WorkoutDaoFactory create(DependencyProvider<DataBase> provider) {
    return new WorkoutDaoFactory(provider);
  }

  public static RideSummaryDao provideInstance(DataBase dataBase) {
    return Preconditions.checkNotNull(DataModule.INSTANCE.provideRideSummaryDao(dataBase));
  }

  @Override
  public RideSummaryDao get() {
    return provideInstance(provider.get());
  }
}
