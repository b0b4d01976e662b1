/*
 * Builds a RideSummaryDao from the DataBase. Each get() resolves the DataBase and passes it to
 * AppModule2.INSTANCE.provideRideSummaryDao, then checks the result with
 * Preconditions.checkNotNull.
 */
package app.di;

import app.binding.RideSummaryDao;

import com.galbevel.hpb.DataBase;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class WorkoutDaoFactory implements Factory<RideSummaryDao> {
  public final Provider<DataBase> provider;

  public WorkoutDaoFactory(Provider<DataBase> provider) {
    this.provider = provider;
  }

  public static WorkoutDaoFactory create(Provider<DataBase> provider) {
    return new WorkoutDaoFactory(provider);
  }

  /**
   * Static, for callers that already hold the DataBase.
   */
  public static RideSummaryDao provideInstance(DataBase dataBase) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideRideSummaryDao(dataBase));
  }

  @Override
  public RideSummaryDao get() {
    return provideInstance(provider.get());
  }
}
