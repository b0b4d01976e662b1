/*
 * Supplies CheckSyncStatusAndSaveUseCase instances to Dagger. The constructor keeps a
 * RideSummaryRepository provider, and get() resolves it and passes the repository to
 * newInstance(), which invokes the use case constructor. create() is the static entry that returns
 * a factory around the provider, and it resolves nothing itself.
 */
package com.galbevel.hpb.shared.usecase;

import com.galbevel.hpb.shared.domain.RideSummaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckSyncStatusAndSaveUseCase_Factory implements Factory<CheckSyncStatusAndSaveUseCase> {
  public final Provider<RideSummaryRepository> rideSummaryRepositoryProvider;

  public CheckSyncStatusAndSaveUseCase_Factory(
      Provider<RideSummaryRepository> rideSummaryRepositoryProvider) {
    this.rideSummaryRepositoryProvider = rideSummaryRepositoryProvider;
  }

  @Override
  public CheckSyncStatusAndSaveUseCase get() {
    return newInstance(rideSummaryRepositoryProvider.get());
  }

  public static CheckSyncStatusAndSaveUseCase_Factory create(
      Provider<RideSummaryRepository> rideSummaryRepositoryProvider) {
    return new CheckSyncStatusAndSaveUseCase_Factory(rideSummaryRepositoryProvider);
  }

  public static CheckSyncStatusAndSaveUseCase newInstance(
      RideSummaryRepository rideSummaryRepository) {
    return new CheckSyncStatusAndSaveUseCase(rideSummaryRepository);
  }
}
