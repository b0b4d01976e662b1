/*
 * Creates a ForgotPasswordFragment whose only dependency, the view model factory, is passed to its
 * constructor. create only stores the provider. Each get() reads that provider once and returns a
 * new fragment, and no field injection step follows.
 */
package app.account.wiring;

import app.account.viewmodel.MultiCreatorViewModelFactory;
import com.galbevel.hpb.account.controller.ForgotPasswordFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgotPasswordFragmentProvider implements Factory<ForgotPasswordFragment> {
    public final Provider<MultiCreatorViewModelFactory> viewModelProvider;

    public ForgotPasswordFragmentProvider(Provider<MultiCreatorViewModelFactory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ForgotPasswordFragment get() {
        return newInstance(viewModelProvider.get());
    }

    public static ForgotPasswordFragmentProvider create(Provider<MultiCreatorViewModelFactory> viewModelProvider) {
        return new ForgotPasswordFragmentProvider(viewModelProvider);
    }

    /**
     * Callers that already hold a factory can use this method directly and skip the provider.
     */
    public static ForgotPasswordFragment newInstance(final MultiCreatorViewModelFactory viewModel) {
        return new ForgotPasswordFragment(viewModel);
    }
}
