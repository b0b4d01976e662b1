package app.bike.repository;

import com.galbevel.hpb.home.TorlaNixRemoteSettingFragment;

import n.r.h0;

/**
 * Each get() builds a new fragment from the view-model factory that the provider supplies at that
 * moment.
 */
public final class TorlaNixRemoteSettingFragmentFactory implements q.c.d<TorlaNixRemoteSettingFragment> {
  public final u.a.a<h0.b> viewModelFactory;

  public TorlaNixRemoteSettingFragmentFactory(u.a.a<h0.b> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static TorlaNixRemoteSettingFragmentFactory create(u.a.a<h0.b> viewModelFactory) {
    return new TorlaNixRemoteSettingFragmentFactory(viewModelFactory);
  }

  public static TorlaNixRemoteSettingFragment newInstance(h0.b viewModelFactory) {
    return new TorlaNixRemoteSettingFragment(viewModelFactory);
  }

  @Override
  public TorlaNixRemoteSettingFragment get() {
    return newInstance(viewModelFactory.get());
  }
}
