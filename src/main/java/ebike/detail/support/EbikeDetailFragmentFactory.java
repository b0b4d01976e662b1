package ebike.detail.support;

import com.galbevel.hpb.home.bikedetail.EbikeDetailFragment;

import n.r.h0;
import q.c.Factory;
import u.a.Provider;

/**
 * Each get() asks viewModelFactoryProvider again and builds a new EbikeDetailFragment around the
 * value it returns.
 */
public final class EbikeDetailFragmentFactory implements Factory<EbikeDetailFragment> {
    public final Provider<h0.b> viewModelFactoryProvider;

    public EbikeDetailFragmentFactory(Provider<h0.b> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static EbikeDetailFragmentFactory create(Provider<h0.b> viewModelFactoryProvider) {
        return new EbikeDetailFragmentFactory(viewModelFactoryProvider);
    }

    public static EbikeDetailFragment newInstance(h0.b viewModelFactory) {
        return new EbikeDetailFragment(viewModelFactory);
    }

    @Override
    public EbikeDetailFragment get() {
        return newInstance(viewModelFactoryProvider.get());
    }
}
