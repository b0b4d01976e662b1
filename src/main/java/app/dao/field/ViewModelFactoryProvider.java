package app.dao.field;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dependency.DependencyProvider;

import provider.Factory;

public final class ViewModelFactoryProvider implements Factory<AbstractFactory> {
    /**
     * Maps each ViewModel class to the provider that builds that class.
     */
    public final DependencyProvider<Map<Class<? extends ViewModel>,ViewModelProvider<? extends ViewModel>>> providers;

    public ViewModelFactoryProvider(
            DependencyProvider<Map<Class<? extends ViewModel>,ViewModelProvider<? extends ViewModel>>> providers) {
        this.providers = providers;
    }

    public static ViewModelFactoryProvider create(
            DependencyProvider<Map<Class<? extends ViewModel>,ViewModelProvider<? extends ViewModel>>> providers) {
        return new ViewModelFactoryProvider(providers);
    }

    public static AbstractFactory newViewModelFactory(
            Map<Class<? extends ViewModel>,ViewModelProvider<? extends ViewModel>> creators) {
        return new AbstractFactory(creators);
    }

    /**
     * Reads the map on every call and wraps it in a new AbstractFactory, so each call sees the
     * map's current contents.
     */
    @Override
    public AbstractFactory get() {
        return newViewModelFactory(providers.get());
    }
}
