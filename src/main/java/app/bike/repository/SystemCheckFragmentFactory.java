package app.bike.repository;

import com.galbevel.hpb.home.SystemCheckFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import n.r.h0;

/**
 * Each get() resolves both providers and builds a new SystemCheckFragment. No instance is kept
 * between calls.
 */
public final class SystemCheckFragmentFactory implements q.c.d<SystemCheckFragment> {
  public final u.a.a<PreferenceStore> preferenceStoreProvider;

  public final u.a.a<h0.b> viewModelFactory;

  public SystemCheckFragmentFactory(u.a.a<PreferenceStore> preferenceStoreProvider,
      u.a.a<h0.b> viewModelFactory) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.viewModelFactory = viewModelFactory;
  }

  public static SystemCheckFragmentFactory create(
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<h0.b> viewModelFactory) {
    return new SystemCheckFragmentFactory(preferenceStoreProvider, viewModelFactory);
  }

  /**
   * Despite its name, preferenceStoreProvider here is the resolved PreferenceStore, not a
   * provider.
   */
  public static SystemCheckFragment newInstance(PreferenceStore preferenceStoreProvider,
      h0.b viewModelFactory) {
    return new SystemCheckFragment(preferenceStoreProvider, viewModelFactory);
  }

  @Override
  public SystemCheckFragment get() {
    return newInstance(preferenceStoreProvider.get(), viewModelFactory.get());
  }
}
