package app.bike.repository;

import com.galbevel.hpb.home.DisplaySettingFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import n.r.h0;

public final class DisplaySettingFragmentFactory implements q.c.d<DisplaySettingFragment> {
  public final u.a.a<PreferenceStore> preferenceStoreProvider;

  public final u.a.a<h0.b> factoryProvider;

  public DisplaySettingFragmentFactory(u.a.a<PreferenceStore> preferenceStoreProvider,
      u.a.a<h0.b> factoryProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DisplaySettingFragment get() {
    // Builds a new fragment on every call; both providers are resolved fresh each time,
    // preferences first.
    return provide(preferenceStoreProvider.get(), factoryProvider.get());
  }

  public static DisplaySettingFragmentFactory create(
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<h0.b> factoryProvider) {
    return new DisplaySettingFragmentFactory(preferenceStoreProvider, factoryProvider);
  }

  /**
   * Static path that builds the fragment from ready instances, bypassing the providers.
   */
  public static DisplaySettingFragment provide(PreferenceStore preferenceStore,
      h0.b factory) {
    return new DisplaySettingFragment(preferenceStore, factory);
  }
}
