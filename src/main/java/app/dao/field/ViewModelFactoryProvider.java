/*
 * Supplies an AbstractFactory for view models by handing a map from ViewModel class to
 * ViewModelCreator to app.binding.ViewModelFactory. The map is taken from a provider on every
 * get(), so each call yields a new factory built from the map as that provider returns it.
 */
package app.dao.field;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import provider.Factory;

public final class ViewModelFactoryProvider implements Factory<AbstractFactory> {
    /**
     * Each map value, such as a RideViewModelProvider, builds the view model registered under its
     * class key.
     */
    public final Provider<Map<Class<? extends ViewModel>,app.binding.ViewModelCreator<? extends ViewModel>>> providers;

    public ViewModelFactoryProvider(
            Provider<Map<Class<? extends ViewModel>,app.binding.ViewModelCreator<? extends ViewModel>>> providers) {
        this.providers = providers;
    }

    public static ViewModelFactoryProvider create(
            Provider<Map<Class<? extends ViewModel>,app.binding.ViewModelCreator<? extends ViewModel>>> providers) {
        return new ViewModelFactoryProvider(providers);
    }

    /**
     * Builds the factory from a map the caller already holds and bypasses the provider.
     */
    public static AbstractFactory newViewModelFactory(
            Map<Class<? extends ViewModel>,app.binding.ViewModelCreator<? extends ViewModel>> creators) {
        return new app.binding.ViewModelFactory(creators);
    }

    @Override
    public AbstractFactory get() {
        // Returns a new ViewModelFactory on every call rather than caching one.
        return newViewModelFactory(providers.get());
    }
}
