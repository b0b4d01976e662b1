package app.account.wiring;

import app.account.viewmodel.MultiCreatorViewModelFactory;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.account.controller.LoginFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.presentation.ScreenNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * All four dependencies go through the constructor and nothing is injected afterwards, so get
 * returns a fully built fragment.
 */
public final class LoginFragmentProvider implements d<LoginFragment> {
    public final a<AWSMobileClient> awsMobileClientProvider;
    public final a<ScreenNavigation> screenNavigationProvider;
    public final a<PreferenceStore> preferenceStoreProvider;
    public final a<MultiCreatorViewModelFactory> viewModelProvider;

    /**
     * Named mobileClientProvider here but awsMobileClientProvider in create; both hold the
     * AWSMobileClient provider.
     */
    public LoginFragmentProvider(a<AWSMobileClient> mobileClientProvider,
                                 a<ScreenNavigation> screenNavigationProvider, a<PreferenceStore> preferenceStoreProvider,
                                 a<MultiCreatorViewModelFactory> viewModelProvider) {
        this.awsMobileClientProvider = mobileClientProvider;
        this.screenNavigationProvider = screenNavigationProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public LoginFragment get() {
        // Each call resolves all four providers in constructor order and returns a new fragment.
        return newInstance(awsMobileClientProvider.get(), screenNavigationProvider.get(),
                preferenceStoreProvider.get(), viewModelProvider.get());
    }

    public static LoginFragmentProvider create(a<AWSMobileClient> awsMobileClientProvider,
                                               a<ScreenNavigation> screenNavigationProvider,
                                               a<PreferenceStore> preferenceStoreProvider,
                                               a<MultiCreatorViewModelFactory> viewModelProvider) {
        return new LoginFragmentProvider(awsMobileClientProvider, screenNavigationProvider, preferenceStoreProvider,
                viewModelProvider);
    }

    /**
     * Order matches the LoginFragment constructor: client, navigation, preference store, then view
     * model factory.
     */
    public static LoginFragment newInstance(final AWSMobileClient awsMobileClient,
            final ScreenNavigation screenNavigation,
            final PreferenceStore preferenceStore,
            final MultiCreatorViewModelFactory viewModel) {
        return new LoginFragment(awsMobileClient, screenNavigation, preferenceStore, viewModel);
    }
}
