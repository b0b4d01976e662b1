/*
 * A Dagger factory for ViewModelFactory. get reads the creator map from its provider on each call
 * and wraps it in a new ViewModelFactory. create and newInstance expose those two steps as static
 * methods.
 */
package app.binding;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
    public final Provider<Map<Class<? extends ViewModel>,ViewModelCreator<? extends ViewModel>>> creatorsProvider;

    public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>,ViewModelCreator<? extends ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public ViewModelFactory get() {
        // A null map from the provider fails the not-null check in the ViewModelFactory
        // constructor, so no factory is returned.
        return newInstance(creatorsProvider.get());
    }

    public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>,ViewModelCreator<? extends ViewModel>>> creatorsProvider) {
        return new ViewModelFactory_Factory(creatorsProvider);
    }

    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>,ViewModelCreator<? extends ViewModel>> creators) {
        return new ViewModelFactory(creators);
    }
}
