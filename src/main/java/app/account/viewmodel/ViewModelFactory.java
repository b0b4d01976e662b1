package app.account.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
/**
 * Implementations build one T, which must extend ViewModel, from source.
 */
public interface ViewModelFactory<T extends ViewModel> {
    T create(SavedStateHandle source);
}
