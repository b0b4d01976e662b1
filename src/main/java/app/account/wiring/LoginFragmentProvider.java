/*
 * Builds a LoginFragment from four dependencies: the mobile client, screen navigation, preference
 * store and view model factory, all of which go to its constructor. create stores the four
 * providers, and get() reads each one once and passes the values to newInstance. newInstance
 * reorders them to match the constructor, and every get() returns a new fragment with no fields
 * set afterwards.
 */
package app.account.wiring;

import app.account.viewmodel.MultiCreatorViewModelFactory;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.account.controller.LoginFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.presentation.ScreenNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginFragmentProvider implements Factory<LoginFragment> {
    public final Provider<AWSMobileClient> awsMobileClientProvider;
    public final Provider<ScreenNavigation> screenNavigationProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<MultiCreatorViewModelFactory> viewModelProvider;

    public LoginFragmentProvider(Provider<AWSMobileClient> mobileClientProvider,
                                 Provider<ScreenNavigation> screenNavigationProvider, Provider<PreferenceStore> preferenceStoreProvider,
                                 Provider<MultiCreatorViewModelFactory> viewModelProvider) {
        // The constructor parameter is named mobileClientProvider but is stored in
        // awsMobileClientProvider, and create uses the field's name for the same argument.
        this.awsMobileClientProvider = mobileClientProvider;
        this.screenNavigationProvider = screenNavigationProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public LoginFragment get() {
        // The providers are read in the order client, navigation, store, factory, which is also
        // the order of newInstance's parameters.
        return newInstance(awsMobileClientProvider.get(), screenNavigationProvider.get(),
                preferenceStoreProvider.get(), viewModelProvider.get());
    }

    public static LoginFragmentProvider create(Provider<AWSMobileClient> awsMobileClientProvider,
                                               Provider<ScreenNavigation> screenNavigationProvider,
                                               Provider<PreferenceStore> preferenceStoreProvider,
                                               Provider<MultiCreatorViewModelFactory> viewModelProvider) {
        return new LoginFragmentProvider(awsMobileClientProvider, screenNavigationProvider, preferenceStoreProvider,
                viewModelProvider);
    }

    /**
     * The LoginFragment constructor takes client, preference store, view model factory, then
     * navigation.
     */
    public static LoginFragment newInstance(final AWSMobileClient awsMobileClient,
            final ScreenNavigation screenNavigation,
            final PreferenceStore preferenceStore,
            final MultiCreatorViewModelFactory viewModel) {
        // Only screenNavigation changes place, moving from the second parameter to the last
        // argument, while the other three keep their relative order.
        return new LoginFragment(awsMobileClient, preferenceStore, viewModel, screenNavigation);
    }
}
