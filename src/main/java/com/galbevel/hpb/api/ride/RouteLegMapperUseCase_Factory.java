/*
 * Supplies RouteLegMapperUseCase instances: get asks the held PreferenceStore provider for a store
 * on every call and hands it to newInstance, so each use case gets whatever store that provider
 * returns.
 */
package com.galbevel.hpb.api.ride;

import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteLegMapperUseCase_Factory implements Factory<RouteLegMapperUseCase> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public RouteLegMapperUseCase_Factory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public RouteLegMapperUseCase get() {
    return newInstance(preferenceStoreProvider.get());
  }

  public static RouteLegMapperUseCase_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new RouteLegMapperUseCase_Factory(preferenceStoreProvider);
  }

  /**
   * Static route that skips the provider, for callers that already hold a store.
   */
  public static RouteLegMapperUseCase newInstance(PreferenceStore preferenceStore) {
    return new RouteLegMapperUseCase(preferenceStore);
  }
}
