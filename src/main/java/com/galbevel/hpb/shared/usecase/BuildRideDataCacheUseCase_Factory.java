/*
 * Supplies BuildRideDataCacheUseCase instances to Dagger from a PreferenceStore provider and a
 * StatefulConnection provider, resolving both on every get(). create() only wraps the providers
 * and resolves nothing. newInstance() is the direct constructor path for dependencies that are
 * already at hand.
 */
package com.galbevel.hpb.shared.usecase;

import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.StatefulConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildRideDataCacheUseCase_Factory implements Factory<BuildRideDataCacheUseCase> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<StatefulConnection> statefulConnectionProvider;

  public BuildRideDataCacheUseCase_Factory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<StatefulConnection> statefulConnectionProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.statefulConnectionProvider = statefulConnectionProvider;
  }

  @Override
  public BuildRideDataCacheUseCase get() {
    // Both providers are resolved afresh on each call, so a new use case object results every
    // time.
    return newInstance(preferenceStoreProvider.get(), statefulConnectionProvider.get());
  }

  public static BuildRideDataCacheUseCase_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<StatefulConnection> statefulConnectionProvider) {
    return new BuildRideDataCacheUseCase_Factory(preferenceStoreProvider, statefulConnectionProvider);
  }

  public static BuildRideDataCacheUseCase newInstance(PreferenceStore preferenceStore,
      StatefulConnection statefulConnection) {
    return new BuildRideDataCacheUseCase(preferenceStore, statefulConnection);
  }
}
