/*
 * Supplies GetRideSummaryAndSaveToLocalUseCase instances to Dagger from a RideRepository provider
 * and a RideSummaryRepository provider. create() stores both, and get() resolves them together and
 * forwards them to newInstance(), which calls the constructor. A fresh use case is therefore built
 * on each get() call.
 */
package com.galbevel.hpb.shared.usecase;

import com.galbevel.hpb.shared.domain.RideRepository;
import com.galbevel.hpb.shared.domain.RideSummaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRideSummaryAndSaveToLocalUseCase_Factory implements Factory<GetRideSummaryAndSaveToLocalUseCase> {
  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<RideSummaryRepository> rideSummaryRepositoryProvider;

  public GetRideSummaryAndSaveToLocalUseCase_Factory(
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideSummaryRepository> rideSummaryRepositoryProvider) {
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideSummaryRepositoryProvider = rideSummaryRepositoryProvider;
  }

  @Override
  public GetRideSummaryAndSaveToLocalUseCase get() {
    // Order matters: the ride repository comes first and the summary repository second, matching
    // both newInstance() and the constructor.
    return newInstance(rideRepositoryProvider.get(), rideSummaryRepositoryProvider.get());
  }

  public static GetRideSummaryAndSaveToLocalUseCase_Factory create(
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideSummaryRepository> rideSummaryRepositoryProvider) {
    return new GetRideSummaryAndSaveToLocalUseCase_Factory(rideRepositoryProvider, rideSummaryRepositoryProvider);
  }

  public static GetRideSummaryAndSaveToLocalUseCase newInstance(
      RideRepository rideRepository, RideSummaryRepository rideSummaryRepository) {
    return new GetRideSummaryAndSaveToLocalUseCase(rideRepository, rideSummaryRepository);
  }
}
