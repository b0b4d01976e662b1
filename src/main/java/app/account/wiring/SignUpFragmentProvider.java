/*
 * Creates a SignUpFragment from a preference store and the view model factory, both passed to its
 * constructor. create only stores the two providers. Each get() reads them, preference store
 * first, and returns a new fragment with no later field injection.
 */
package app.account.wiring;

import app.account.viewmodel.MultiCreatorViewModelFactory;
import com.galbevel.hpb.account.controller.SignUpFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpFragmentProvider implements Factory<SignUpFragment> {
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<MultiCreatorViewModelFactory> viewModelProvider;

    public SignUpFragmentProvider(Provider<PreferenceStore> preferenceStoreProvider,
                                  Provider<MultiCreatorViewModelFactory> viewModelProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public SignUpFragment get() {
        return newInstance(preferenceStoreProvider.get(), viewModelProvider.get());
    }

    public static SignUpFragmentProvider create(Provider<PreferenceStore> preferenceStoreProvider,
                                                Provider<MultiCreatorViewModelFactory> viewModelProvider) {
        return new SignUpFragmentProvider(preferenceStoreProvider, viewModelProvider);
    }

    public static SignUpFragment newInstance(final PreferenceStore preferenceStore,
            final MultiCreatorViewModelFactory viewModel) {
        // Callers that already hold both values can use this method directly and skip the
        // providers.
        return new SignUpFragment(preferenceStore, viewModel);
    }
}
