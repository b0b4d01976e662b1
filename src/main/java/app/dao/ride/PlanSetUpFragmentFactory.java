/*
 * Supplies PlanSetUpFragment instances for dependency injection. It holds eight providers captured
 * at construction. On each get, it pulls one value from every provider and passes them to
 * newInstance, which calls the fragment constructor. Because get asks the providers again on every
 * call, each fragment receives whatever instances those providers hand out at that moment, shared
 * or fresh depending on how they are scoped. create and newInstance are static entry points that
 * build the factory or the fragment without an existing factory instance.
 */
package app.dao.ride;


import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;
import com.galbevel.hpb.plan.PlanSetUpFragment;
import com.galbevel.hpb.shared.model.Measure;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.binding.ViewModelFactory;

import repository.AnalyticsHelper;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.StatefulConnection;

import javax.inject.Provider;

import provider.Factory;
import androidx.lifecycle.ViewModelProvider;

public final class PlanSetUpFragmentFactory implements Factory<PlanSetUpFragment> {

  /**
   * The providers are stored unchanged and only queried in get, so no provider is invoked before a
   * fragment is requested.
   */
  public final Provider<GoogleMapPlatformApi> apiProvider;

  public final Provider<PreferenceStore> repositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ViewModelFactory> helperProvider;

  public final Provider<StatefulConnection> connectionProvider;

  public final Provider<Measure> measureProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<FirebaseAnalytics> analyticsProvider;

  public PlanSetUpFragmentFactory(Provider<GoogleMapPlatformApi> apiProvider,
      Provider<PreferenceStore> repositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ViewModelFactory> helperProvider,
      Provider<StatefulConnection> connectionProvider, Provider<Measure> measureProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.helperProvider = helperProvider;
    this.connectionProvider = connectionProvider;
    this.measureProvider = measureProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static PlanSetUpFragmentFactory create(Provider<GoogleMapPlatformApi> apiProvider,
      Provider<PreferenceStore> repositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelFactory> helperProvider,
      Provider<StatefulConnection> connectionProvider,
      Provider<Measure> measureProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new PlanSetUpFragmentFactory(apiProvider, repositoryProvider, viewModelFactoryProvider, helperProvider, connectionProvider, measureProvider, analyticsHelperProvider, analyticsProvider);
  }

  public static PlanSetUpFragment newInstance(GoogleMapPlatformApi api,
      PreferenceStore repository, ViewModelProvider.Factory viewModelFactory,
      ViewModelFactory helper, StatefulConnection connection, Measure measure,
      AnalyticsHelper analyticsHelper, FirebaseAnalytics analytics) {
    // The fragment is built from the map API, preference store, view model factory, helper,
    // connection and measure, in that order.
    return new PlanSetUpFragment(api, repository, viewModelFactory, helper, connection, measure);
  }

  @Override
  public PlanSetUpFragment get() {
    // The provider order must line up with the parameter order of newInstance; each call produces
    // a new fragment.
    return newInstance(apiProvider.get(), repositoryProvider.get(), viewModelFactoryProvider.get(), helperProvider.get(), connectionProvider.get(), measureProvider.get(), analyticsHelperProvider.get(), analyticsProvider.get());
  }
}
