/*
 * Contract for building one ViewModel of type T from a SavedStateHandle.
 */
package app.binding;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelCreator<T extends ViewModel> {
    T create(SavedStateHandle savedStateHandle);
}
