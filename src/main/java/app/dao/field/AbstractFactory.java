package app.dao.field;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * What the ride screens hold to build their saved-state view-model factory for an owner;
 * app.binding.ViewModelFactory implements it over the graph's view-model creators.
 */
public interface AbstractFactory {
    AbstractSavedStateViewModelFactory create(SavedStateRegistryOwner owner, Bundle defaultArgs);
}
