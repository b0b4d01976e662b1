package app.account.viewmodel;

import n.r.a0_2;
import androidx.lifecycle.ViewModel;
/**
 * Implementations build one T, which must extend e0_2, from source.
 */
public interface ViewModelFactory<T extends e0_2> {
    T create(a0_2 source);
}
