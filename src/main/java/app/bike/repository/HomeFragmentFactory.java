package app.bike.repository;

import com.galbevel.hpb.home.HomeFragment;
import com.galbevel.hpb.settings.HasAvatarView;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import app.account.events.AuthRepository;
import n.r.h0;

public final class HomeFragmentFactory implements q.c.d<HomeFragment> {
  public final u.a.a<h0.b> factoryProvider;

  /**
   * Named presenter but typed AuthRepository; the type decides what is injected.
   */
  public final u.a.a<AuthRepository> presenterProvider;

  public final u.a.a<PreferenceStore> preferenceStoreProvider;

  public final u.a.a<HasAvatarView> viewProvider;

  public final u.a.a<BikeInformationRepository> repositoryProvider;

  public HomeFragmentFactory(u.a.a<h0.b> factoryProvider,
      u.a.a<AuthRepository> presenterProvider,
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<HasAvatarView> viewProvider,
      u.a.a<BikeInformationRepository> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeFragment get() {
    // Every call resolves the five providers in field order and builds a new HomeFragment; nothing
    // is cached.
    return provide(factoryProvider.get(), presenterProvider.get(), preferenceStoreProvider.get(), viewProvider.get(), repositoryProvider.get());
  }

  public static HomeFragmentFactory create(u.a.a<h0.b> factoryProvider,
      u.a.a<AuthRepository> presenterProvider,
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<HasAvatarView> viewProvider,
      u.a.a<BikeInformationRepository> repositoryProvider) {
    return new HomeFragmentFactory(factoryProvider, presenterProvider, preferenceStoreProvider, viewProvider, repositoryProvider);
  }

  /**
   * Arguments go straight to the fragment constructor in its order; the five types are distinct,
   * so swaps do not compile.
   */
  public static HomeFragment provide(h0.b factory, AuthRepository presenter,
      PreferenceStore preferenceStore, HasAvatarView view,
      BikeInformationRepository repository) {
    return new HomeFragment(factory, presenter, preferenceStore, view, repository);
  }
}
