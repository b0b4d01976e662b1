package app.di.fragments;

import com.galbevel.hpb.history.RideHistoryListFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.Measure;

import app.binding.ViewModelFactory;
import n.h0.p_2;

public final class RideHistoryListFragmentFactory implements q.c.d<RideHistoryListFragment> {
  public final u.a.a<p_2> workManagerProvider;

  public final u.a.a<PreferenceStore> preferenceStoreProvider;

  public final u.a.a<Measure> measureProvider;

  /**
   * Named rideStore but typed ViewModelFactory; the type, not the name, decides what is injected.
   */
  public final u.a.a<ViewModelFactory> rideStoreProvider;

  public RideHistoryListFragmentFactory(u.a.a<p_2> workManagerProvider,
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<Measure> measureProvider,
      u.a.a<ViewModelFactory> rideStoreProvider) {
    this.workManagerProvider = workManagerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.measureProvider = measureProvider;
    this.rideStoreProvider = rideStoreProvider;
  }

  @Override
  public RideHistoryListFragment get() {
    // Every call resolves the four providers in field order and returns a new list fragment; no
    // instance is reused.
    return provide(workManagerProvider.get(), preferenceStoreProvider.get(), measureProvider.get(), rideStoreProvider.get());
  }

  public static RideHistoryListFragmentFactory create(u.a.a<p_2> workManagerProvider,
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<Measure> measureProvider,
      u.a.a<ViewModelFactory> rideStoreProvider) {
    return new RideHistoryListFragmentFactory(workManagerProvider, preferenceStoreProvider, measureProvider, rideStoreProvider);
  }

  /**
   * Parameters mirror the fragment constructor; with four distinct types, reordering them is a
   * compile error.
   */
  public static RideHistoryListFragment provide(p_2 workManager,
      PreferenceStore preferenceStore, Measure measure, ViewModelFactory rideStore) {
    return new RideHistoryListFragment(workManager, preferenceStore, measure, rideStore);
  }
}
