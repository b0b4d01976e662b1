/*
 * Adapts AccountViewModelFactory to the ViewModelFactory interface, so the multi-creator lookup
 * can build an AccountViewModel from a SavedStateHandle.
 */
package app.account.viewmodel;

import com.galbevel.hpb.account.presentation.AccountViewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class AccountViewModelCreator implements ViewModelFactory<AccountViewModel> {
    public final AccountViewModelFactory factory;

    public AccountViewModelCreator(AccountViewModelFactory accountViewModelFactory) {
        this.factory = accountViewModelFactory;
    }

    /**
     * InstanceFactory returns this one creator on every get(), typed as Provider<Object> so that
     * it can sit in a map of creators keyed by view model class.
     */
    public static Provider<Object> create(AccountViewModelFactory factory) {
        return InstanceFactory.create(new AccountViewModelCreator(factory));
    }

    @Override
    public AccountViewModel create(SavedStateHandle handle) {
        return this.factory.createViewModel(handle);
    }
}
