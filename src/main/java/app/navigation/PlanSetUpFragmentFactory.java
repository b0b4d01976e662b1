/*
 * Dagger factory that assembles a PlanSetUpFragment from six dependencies: a GoogleMapPlatformApi,
 * a PreferenceStore, a ViewModelProvider.Factory, a ViewModelFactory, a StatefulConnection and a
 * Measure. Each dependency arrives through its own Provider. get() asks every provider for a value
 * before it creates a new fragment, so whether instances are shared depends on the providers. The
 * constructor and create() take the providers, and newInstance() takes ready values.
 */
package app.navigation;

import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;
import com.galbevel.hpb.plan.PlanSetUpFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.galbevel.hpb.shared.model.Measure;

import app.binding.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class PlanSetUpFragmentFactory implements Factory<PlanSetUpFragment> {
  /**
   * Each field holds a provider, not a value, so nothing is resolved until get() runs.
   */
  public final Provider<GoogleMapPlatformApi> apiProvider;

  public final Provider<PreferenceStore> storeProvider;

  /**
   * This field is typed ViewModelProvider.Factory and feeds the viewModelFactory parameter. The ViewModelFactory class
   * arrives separately as helper.
   */
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ViewModelFactory> helperProvider;

  public final Provider<StatefulConnection> statefulConnectionProvider;

  public final Provider<Measure> measureProvider;

  public PlanSetUpFragmentFactory(Provider<GoogleMapPlatformApi> apiProvider,
      Provider<PreferenceStore> storeProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelFactory> helperProvider,
      Provider<StatefulConnection> statefulConnectionProvider,
      Provider<Measure> measureProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.helperProvider = helperProvider;
    this.statefulConnectionProvider = statefulConnectionProvider;
    this.measureProvider = measureProvider;
  }

  @Override
  public PlanSetUpFragment get() {
    // The providers are called in parameter order, from api to measure, on every call, and each
    // may yield a new or a shared instance.
    return newInstance(apiProvider.get(), storeProvider.get(), viewModelFactoryProvider.get(), helperProvider.get(), statefulConnectionProvider.get(), measureProvider.get());
  }

  public static PlanSetUpFragmentFactory create(Provider<GoogleMapPlatformApi> apiProvider,
      Provider<PreferenceStore> storeProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelFactory> helperProvider,
      Provider<StatefulConnection> statefulConnectionProvider,
      Provider<Measure> measureProvider) {
    // Equivalent to calling the constructor, with the providers in the same order.
    return new PlanSetUpFragmentFactory(apiProvider, storeProvider, viewModelFactoryProvider, helperProvider, statefulConnectionProvider, measureProvider);
  }

  public static PlanSetUpFragment newInstance(GoogleMapPlatformApi api, PreferenceStore store,
      ViewModelProvider.Factory viewModelFactory, ViewModelFactory helper, StatefulConnection statefulConnection,
      Measure measure) {
    // The argument order must match the PlanSetUpFragment constructor. Adding a dependency means
    // changing the fields, the constructor, create(), get() and this method together.
    return new PlanSetUpFragment(api, store, viewModelFactory, helper, statefulConnection, measure);
  }
}
