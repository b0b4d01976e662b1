/*
 * Produces saved-state ViewModel factories that look up the requested ViewModel class in a creator
 * map supplied at construction. Each create call returns a new AbstractSavedStateViewModelFactory
 * bound to the given owner and default arguments. When the framework asks that factory for a
 * ViewModel, it passes the SavedStateHandle to the matching creator.
 */
package app.binding;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements app.dao.field.AbstractFactory {
    public final Map<Class<? extends ViewModel> , ViewModelCreator<? extends ViewModel> > creators;
    public ViewModelFactory(Map<Class<? extends ViewModel> , ViewModelCreator<? extends ViewModel> > creators) {
        Intrinsics.checkNotNullParameter(creators, "creators");
        this.creators = creators;
    }

    @Override
    public AbstractSavedStateViewModelFactory create(SavedStateRegistryOwner owner, Bundle defaultArgs) {
        return createSavedStateFactory(owner, defaultArgs);
    }

    public final AbstractSavedStateViewModelFactory createSavedStateFactory(SavedStateRegistryOwner owner, Bundle defaultArgs) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        return new AbstractSavedStateViewModelFactory(owner, defaultArgs) {

            @Override
            public <T extends ViewModel > T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                // Lookup uses the exact requested class. A class with no entry, including a
                // subclass of a mapped class, throws IllegalArgumentException.
                ViewModelCreator creator = creators.get(modelClass);
                if (creator != null) {
                    try {
                        // The cast to T is unchecked, so the map must pair each class with a
                        // creator of that same class. A creator's exception is rethrown wrapped in
                        // RuntimeException.
                        Object viewModel = creator.create(handle);
                        return (T) viewModel;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new IllegalArgumentException("Unknown model class " + modelClass);
                }
            }
        };
    }
}
