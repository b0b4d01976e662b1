/*
 * Supplies RideSummaryMapper instances for injection: create wraps a PreferenceStore provider, and
 * get asks it for a store on each call and passes the store to newInstance, which calls the
 * mapper's constructor.
 */
package com.galbevel.hpb.api.ride;

import com.galbevel.hpb.shared.domain.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RideSummaryMapper_Factory implements Factory<RideSummaryMapper> {
  private final Provider<? extends PreferenceStore> preferenceStoreProvider;

  public RideSummaryMapper_Factory(Provider<? extends PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public RideSummaryMapper get() {
    return newInstance(preferenceStoreProvider.get());
  }

  /**
   * get builds a new mapper each time.
   */
  public static RideSummaryMapper_Factory create(Provider<? extends PreferenceStore> preferenceStoreProvider) {
    return new RideSummaryMapper_Factory(preferenceStoreProvider);
  }

  /**
   * Takes an already resolved store, so a caller holding one can build a mapper without any
   * provider.
   */
  public static RideSummaryMapper newInstance(PreferenceStore preferenceStore) {
    return new RideSummaryMapper(preferenceStore);
  }
}
