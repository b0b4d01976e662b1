/*
 * Provides CacheCheckUseCase instances to Dagger. get() resolves the Scheduler provider and builds
 * a new use case through newInstance(), while create() only stores the provider.
 */
package app.settings.factory;

import com.galbevel.hpb.shared.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheCheckUseCaseFactory implements Factory<CacheCheckUseCase> {
  public final Provider<Scheduler> schedulerProvider;

  public CacheCheckUseCaseFactory(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CacheCheckUseCase get() {
    return newInstance(schedulerProvider.get());
  }

  public static CacheCheckUseCaseFactory create(Provider<Scheduler> schedulerProvider) {
    return new CacheCheckUseCaseFactory(schedulerProvider);
  }

  public static CacheCheckUseCase newInstance(Scheduler scheduler) {
    return new CacheCheckUseCase(scheduler);
  }
}
