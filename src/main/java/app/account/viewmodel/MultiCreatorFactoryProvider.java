/*
 * Dagger factory that wraps the injected map from view model class to creator into a new
 * MultiCreatorViewModelFactory on every get().
 */
package app.account.viewmodel;

import java.util.Map;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultiCreatorFactoryProvider implements Factory<MultiCreatorViewModelFactory> {
    public final Provider<Map<Class<? extends ViewModel>, ViewModelFactory<? extends ViewModel>>> creatorsProvider;

    public MultiCreatorFactoryProvider(Provider<Map<Class<? extends ViewModel>, ViewModelFactory<? extends ViewModel>>> provider) {
        this.creatorsProvider = provider;
    }

    public static MultiCreatorFactoryProvider create(Provider<Map<Class<? extends ViewModel>, ViewModelFactory<? extends ViewModel>>> provider) {
        return new MultiCreatorFactoryProvider(provider);
    }

    public static MultiCreatorViewModelFactory newInstance(Map<Class<? extends ViewModel>, ViewModelFactory<? extends ViewModel>> map) {
        return new MultiCreatorViewModelFactory(map);
    }

    @Override
    public MultiCreatorViewModelFactory get() {
        // The map provider is read on each call, so each factory built here sees the map as that
        // provider returns it at that time.
        return newInstance(this.creatorsProvider.get());
    }
}
