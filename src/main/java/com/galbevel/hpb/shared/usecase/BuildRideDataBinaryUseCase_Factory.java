/*
 * Supplies BuildRideDataBinaryUseCase instances to Dagger. create() only stores three providers,
 * and each get() asks every provider for a value and passes the results to newInstance() in
 * constructor order. Because the providers are queried on each get(), a new use case is built per
 * call. Whether the dependencies themselves are shared is decided by their own bindings.
 */
package com.galbevel.hpb.shared.usecase;

import android.content.Context;

import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.StatefulConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildRideDataBinaryUseCase_Factory implements Factory<BuildRideDataBinaryUseCase> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<Context> contextProvider;

  public final Provider<StatefulConnection> statefulConnectionProvider;

  public BuildRideDataBinaryUseCase_Factory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Context> contextProvider,
      Provider<StatefulConnection> statefulConnectionProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.statefulConnectionProvider = statefulConnectionProvider;
  }

  @Override
  public BuildRideDataBinaryUseCase get() {
    // Argument order must match the newInstance() signature: preference store first, then context,
    // then connection.
    return newInstance(preferenceStoreProvider.get(), contextProvider.get(), statefulConnectionProvider.get());
  }

  public static BuildRideDataBinaryUseCase_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Context> contextProvider,
      Provider<StatefulConnection> statefulConnectionProvider) {
    return new BuildRideDataBinaryUseCase_Factory(preferenceStoreProvider, contextProvider, statefulConnectionProvider);
  }

  public static BuildRideDataBinaryUseCase newInstance(PreferenceStore preferenceStore,
      Context context, StatefulConnection statefulConnection) {
    return new BuildRideDataBinaryUseCase(preferenceStore, context, statefulConnection);
  }
}
