package app.navigation;

import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;
import com.galbevel.hpb.plan.PlanSetUpFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.galbevel.hpb.shared.model.Measure;

import app.binding.ViewModelFactory;
import n.r.h0;

/**
 * Builds PlanSetUpFragment from six providers. Each get() reads every provider once and creates a
 * new fragment.
 */
public final class PlanSetUpFragmentFactory implements q.c.d<PlanSetUpFragment> {
  public final u.a.a<GoogleMapPlatformApi> apiProvider;

  public final u.a.a<PreferenceStore> storeProvider;

  /**
   * This field is typed h0.b and feeds the viewModelFactory parameter. The ViewModelFactory class
   * arrives separately as helper.
   */
  public final u.a.a<h0.b> viewModelFactoryProvider;

  public final u.a.a<ViewModelFactory> helperProvider;

  public final u.a.a<StatefulConnection> statefulConnectionProvider;

  public final u.a.a<Measure> measureProvider;

  public PlanSetUpFragmentFactory(u.a.a<GoogleMapPlatformApi> apiProvider,
      u.a.a<PreferenceStore> storeProvider, u.a.a<h0.b> viewModelFactoryProvider,
      u.a.a<ViewModelFactory> helperProvider,
      u.a.a<StatefulConnection> statefulConnectionProvider,
      u.a.a<Measure> measureProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.helperProvider = helperProvider;
    this.statefulConnectionProvider = statefulConnectionProvider;
    this.measureProvider = measureProvider;
  }

  @Override
  public PlanSetUpFragment get() {
    // Provider order must match newInstance and the fragment constructor: api, store,
    // viewModelFactory, helper, statefulConnection, measure.
    return newInstance(apiProvider.get(), storeProvider.get(), viewModelFactoryProvider.get(), helperProvider.get(), statefulConnectionProvider.get(), measureProvider.get());
  }

  public static PlanSetUpFragmentFactory create(u.a.a<GoogleMapPlatformApi> apiProvider,
      u.a.a<PreferenceStore> storeProvider, u.a.a<h0.b> viewModelFactoryProvider,
      u.a.a<ViewModelFactory> helperProvider,
      u.a.a<StatefulConnection> statefulConnectionProvider,
      u.a.a<Measure> measureProvider) {
    return new PlanSetUpFragmentFactory(apiProvider, storeProvider, viewModelFactoryProvider, helperProvider, statefulConnectionProvider, measureProvider);
  }

  public static PlanSetUpFragment newInstance(GoogleMapPlatformApi api, PreferenceStore store,
      h0.b viewModelFactory, ViewModelFactory helper, StatefulConnection statefulConnection,
      Measure measure) {
    return new PlanSetUpFragment(api, store, viewModelFactory, helper, statefulConnection, measure);
  }
}
