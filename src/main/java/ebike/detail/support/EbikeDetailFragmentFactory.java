/*
 * Dagger factory that makes a new EbikeDetailFragment on each get() call, passing it the
 * ViewModelProvider.Factory taken from the provider at that moment.
 */
package ebike.detail.support;

import com.galbevel.hpb.home.bikedetail.EbikeDetailFragment;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EbikeDetailFragmentFactory implements Factory<EbikeDetailFragment> {
    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public EbikeDetailFragmentFactory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static EbikeDetailFragmentFactory create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new EbikeDetailFragmentFactory(viewModelFactoryProvider);
    }

    /**
     * Builds the fragment from a factory that is already resolved; get() delegates here after
     * reading its provider.
     */
    public static EbikeDetailFragment newInstance(ViewModelProvider.Factory viewModelFactory) {
        return new EbikeDetailFragment(viewModelFactory);
    }

    @Override
    public EbikeDetailFragment get() {
        return newInstance(viewModelFactoryProvider.get());
    }
}
