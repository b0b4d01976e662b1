/*
 * Dagger factory that pairs a PreferenceStore provider with the Measure constructor.
 */
package app.di;

import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.Measure;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new Measure over the PreferenceStore on each get().
 */
public final class MeasureFactory implements Factory<Measure> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public MeasureFactory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Measure get() {
    // The provider is asked again on every get(), so each Measure gets whatever PreferenceStore
    // the provider returns at that moment.
    return newInstance(preferenceStoreProvider.get());
  }

  public static MeasureFactory create(Provider<PreferenceStore> preferenceStoreProvider) {
    return new MeasureFactory(preferenceStoreProvider);
  }

  /**
   * Lets callers build a Measure without a provider.
   */
  public static Measure newInstance(PreferenceStore preferenceStore) {
    return new Measure(preferenceStore);
  }
}
