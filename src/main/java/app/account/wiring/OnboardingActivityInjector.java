package app.account.wiring;

import app.account.viewmodel.MultiCreatorViewModelFactory;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.account.controller.OnboardingActivity;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.presentation.ScreenNavigation;
import dagger.MembersInjector;


/**
 * Field setters for an activity the framework constructs, so these dependencies cannot go through
 * a constructor.
 */
public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
    public static void injectViewModel(OnboardingActivity instance, MultiCreatorViewModelFactory viewModel) {
        // The view model factory goes into the field named abstractFactory.
        instance.abstractFactory = viewModel;
    }

    public static void injectAwsMobileClient(OnboardingActivity instance, AWSMobileClient awsMobileClient) {
        instance.mobileClient = awsMobileClient;
    }

    public static void injectPreferenceStore(OnboardingActivity instance, PreferenceStore preference) {
        instance.preferenceStore = preference;
    }

    public static void injectScreenNavigation(OnboardingActivity instance, ScreenNavigation screenNavigation) {
        instance.screenNavigation = screenNavigation;
    }
}
