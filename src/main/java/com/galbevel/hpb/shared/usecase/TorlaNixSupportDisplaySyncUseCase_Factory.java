/*
 * Supplies TorlaNixSupportDisplaySyncUseCase instances to Dagger. The factory holds a
 * PreferenceStore provider, and each get() resolves it and constructs a new use case through
 * newInstance().
 */
package com.galbevel.hpb.shared.usecase;

import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TorlaNixSupportDisplaySyncUseCase_Factory implements Factory<TorlaNixSupportDisplaySyncUseCase> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public TorlaNixSupportDisplaySyncUseCase_Factory(
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public TorlaNixSupportDisplaySyncUseCase get() {
    // The store is requested here rather than in create(), so building the factory never touches
    // the preference binding.
    return newInstance(preferenceStoreProvider.get());
  }

  public static TorlaNixSupportDisplaySyncUseCase_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new TorlaNixSupportDisplaySyncUseCase_Factory(preferenceStoreProvider);
  }

  public static TorlaNixSupportDisplaySyncUseCase newInstance(
      PreferenceStore preferenceStore) {
    return new TorlaNixSupportDisplaySyncUseCase(preferenceStore);
  }
}
