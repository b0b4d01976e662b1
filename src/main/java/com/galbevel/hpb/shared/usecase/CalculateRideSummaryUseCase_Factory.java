/*
 * Supplies CalculateRideSummaryUseCase instances to Dagger, resolving the PreferenceStore provider
 * inside get() rather than in create(). The store is therefore not requested until a use case is
 * actually built, and newInstance() calls the constructor with that store.
 */
package com.galbevel.hpb.shared.usecase;

import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculateRideSummaryUseCase_Factory implements Factory<CalculateRideSummaryUseCase> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public CalculateRideSummaryUseCase_Factory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public CalculateRideSummaryUseCase get() {
    return newInstance(preferenceStoreProvider.get());
  }

  public static CalculateRideSummaryUseCase_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new CalculateRideSummaryUseCase_Factory(preferenceStoreProvider);
  }

  public static CalculateRideSummaryUseCase newInstance(PreferenceStore preferenceStore) {
    return new CalculateRideSummaryUseCase(preferenceStore);
  }
}
