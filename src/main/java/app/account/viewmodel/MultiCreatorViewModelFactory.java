/*
 * Looks up a creator by view model class and uses it to build view models that receive a
 * SavedStateHandle. createFactory wraps the creator map in an AbstractSavedStateViewModelFactory
 * bound to a saved-state owner. The AndroidX base class then supplies the handle to each create
 * call, and this code routes the call to the matching creator.
 */
package app.account.viewmodel;

import android.os.Bundle;

import java.util.Map;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

public final class MultiCreatorViewModelFactory {
    public final Map<Class<? extends ViewModel>, ViewModelFactory<? extends ViewModel>> creators;

    public MultiCreatorViewModelFactory(Map<Class<? extends ViewModel>, ViewModelFactory<? extends ViewModel>> creators) {
        Intrinsics.checkNotNullParameter(creators, "creators");
        this.creators = creators;
    }

    public static final Map getCreators(MultiCreatorViewModelFactory multiCreatorViewModelFactory) {
        return multiCreatorViewModelFactory.creators;
    }

    /**
     * owner must not be null; defaultArgs may be null and is handed to the base class as the
     * default values for new handles.
     */
    public final AbstractSavedStateViewModelFactory createFactory(SavedStateRegistryOwner owner, Bundle defaultArgs) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        return new AbstractSavedStateViewModelFactory(owner, defaultArgs) {

            @Override
            public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                // The lookup is an exact key match on the class, so a subclass of a registered
                // view model is not found. A missing entry throws IllegalArgumentException naming
                // the class.
                ViewModelFactory<? extends ViewModel> viewModelFactory = (ViewModelFactory<? extends ViewModel>) MultiCreatorViewModelFactory.getCreators(MultiCreatorViewModelFactory.this).get(modelClass);
                if (viewModelFactory == null) {
                    throw new IllegalArgumentException("Unknown model class " + modelClass);
                }
                // Any checked or unchecked exception from the creator is wrapped in a
                // RuntimeException. The cast to T is unchecked and relies on each map entry's
                // creator producing its key's class.
                try {
                    return (T) viewModelFactory.create(handle);
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
        };
    }
}
