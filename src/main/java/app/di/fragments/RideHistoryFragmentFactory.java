/*
 * Builds RideHistoryFragment instances from five providers: work manager, preference store, a
 * Measure, a ViewModelFactory and the analytics object. get() resolves the five in field order on
 * every call and passes them to the static provide(), which forwards them unchanged to the
 * fragment constructor. create() only wraps the factory's constructor. The ride history list
 * factory has the same fields, parameters and flow, but each factory keeps its own provider list,
 * so a dependency added to one fragment is not picked up by the other.
 */
package app.di.fragments;

import com.galbevel.hpb.history.RideHistoryFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.Measure;

import app.binding.ViewModelFactory;
import androidx.work.WorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.firebase.analytics.FirebaseAnalytics;
public final class RideHistoryFragmentFactory implements Factory<RideHistoryFragment> {
  public final Provider<WorkManager> workManagerProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<Measure> measureProvider;

  public final Provider<ViewModelFactory> rideStoreProvider;

  public final Provider<FirebaseAnalytics> analyticsProvider;

  public RideHistoryFragmentFactory(Provider<WorkManager> workManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Measure> measureProvider,
      Provider<ViewModelFactory> rideStoreProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    this.workManagerProvider = workManagerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.measureProvider = measureProvider;
    this.rideStoreProvider = rideStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RideHistoryFragment get() {
    // Provider results are not cached, so a Measure provider that creates values gives each
    // fragment a new one.
    return provide(workManagerProvider.get(), preferenceStoreProvider.get(), measureProvider.get(), rideStoreProvider.get(), analyticsProvider.get());
  }

  public static RideHistoryFragmentFactory create(Provider<WorkManager> workManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Measure> measureProvider,
      Provider<ViewModelFactory> rideStoreProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    return new RideHistoryFragmentFactory(workManagerProvider, preferenceStoreProvider, measureProvider, rideStoreProvider, analyticsProvider);
  }

  public static RideHistoryFragment provide(WorkManager workManager,
      PreferenceStore preferenceStore, Measure measure, ViewModelFactory rideStore, FirebaseAnalytics analytics) {
    // Parameter order equals constructor order, and the five types are distinct, so a swap would
    // not compile.
    return new RideHistoryFragment(workManager, preferenceStore, measure, rideStore, analytics);
  }
}
