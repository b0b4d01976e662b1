package app.di.fragments;

import com.galbevel.hpb.history.RideHistoryFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.Measure;

import app.binding.ViewModelFactory;
import n.h0.p_2;

public final class RideHistoryFragmentFactory implements q.c.d<RideHistoryFragment> {
  public final u.a.a<p_2> workManagerProvider;

  public final u.a.a<PreferenceStore> preferenceStoreProvider;

  public final u.a.a<Measure> measureProvider;

  /**
   * Named rideStore but typed ViewModelFactory; the type decides what is injected.
   */
  public final u.a.a<ViewModelFactory> rideStoreProvider;

  public RideHistoryFragmentFactory(u.a.a<p_2> workManagerProvider,
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<Measure> measureProvider,
      u.a.a<ViewModelFactory> rideStoreProvider) {
    this.workManagerProvider = workManagerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.measureProvider = measureProvider;
    this.rideStoreProvider = rideStoreProvider;
  }

  @Override
  public RideHistoryFragment get() {
    // Each call resolves all four dependencies in field order and builds a new fragment; nothing
    // is cached here.
    return provide(workManagerProvider.get(), preferenceStoreProvider.get(), measureProvider.get(), rideStoreProvider.get());
  }

  public static RideHistoryFragmentFactory create(u.a.a<p_2> workManagerProvider,
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<Measure> measureProvider,
      u.a.a<ViewModelFactory> rideStoreProvider) {
    return new RideHistoryFragmentFactory(workManagerProvider, preferenceStoreProvider, measureProvider, rideStoreProvider);
  }

  /**
   * Arguments pass through in the fragment constructor's order; the four types all differ, so a
   * swap fails to compile.
   */
  public static RideHistoryFragment provide(p_2 workManager,
      PreferenceStore preferenceStore, Measure measure, ViewModelFactory rideStore) {
    return new RideHistoryFragment(workManager, preferenceStore, measure, rideStore);
  }
}
