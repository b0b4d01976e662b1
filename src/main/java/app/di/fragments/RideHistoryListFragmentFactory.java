/*
 * Builds RideHistoryListFragment instances with the same five dependencies, in the same order, as
 * the ride history fragment factory. Each get() resolves the work manager, preference store,
 * Measure, ViewModelFactory and analytics providers. It passes the values through the static
 * provide() into the list fragment constructor, and create() is the static way to make the
 * factory. The two factories are independent, so a change to the list fragment's constructor is
 * made in this file alone.
 */
package app.di.fragments;

import com.galbevel.hpb.history.RideHistoryListFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.Measure;

import app.binding.ViewModelFactory;
import androidx.work.WorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.firebase.analytics.FirebaseAnalytics;
public final class RideHistoryListFragmentFactory implements Factory<RideHistoryListFragment> {
  public final Provider<WorkManager> workManagerProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<Measure> measureProvider;

  public final Provider<ViewModelFactory> rideStoreProvider;

  public final Provider<FirebaseAnalytics> analyticsProvider;

  public RideHistoryListFragmentFactory(Provider<WorkManager> workManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Measure> measureProvider,
      Provider<ViewModelFactory> rideStoreProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    this.workManagerProvider = workManagerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.measureProvider = measureProvider;
    this.rideStoreProvider = rideStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RideHistoryListFragment get() {
    // Every call resolves all five providers and builds a new fragment; nothing is kept between
    // calls.
    return provide(workManagerProvider.get(), preferenceStoreProvider.get(), measureProvider.get(), rideStoreProvider.get(), analyticsProvider.get());
  }

  public static RideHistoryListFragmentFactory create(Provider<WorkManager> workManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Measure> measureProvider,
      Provider<ViewModelFactory> rideStoreProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    return new RideHistoryListFragmentFactory(workManagerProvider, preferenceStoreProvider, measureProvider, rideStoreProvider, analyticsProvider);
  }

  public static RideHistoryListFragment provide(WorkManager workManager,
      PreferenceStore preferenceStore, Measure measure, ViewModelFactory rideStore, FirebaseAnalytics analytics) {
    // Parameter order equals constructor order, and the five types are distinct, so a swap would
    // not compile.
    return new RideHistoryListFragment(workManager, preferenceStore, measure, rideStore, analytics);
  }
}
