/*
 * Writes dependencies straight into fields of an existing OnboardingActivity through five static
 * setters. There are no provider fields and no injectMembers method, so the caller must call each
 * setter it needs. Each setter assigns one field and does nothing else.
 */
package app.account.wiring;

import app.account.viewmodel.MultiCreatorViewModelFactory;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.gid.OnboardingActivity;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.torlanix.flutter.GiantIdFlutterApi;
import bridge.FlutterIdBridge;


public final class OnboardingActivityInjector {
    public static void injectViewModel(OnboardingActivity instance, MultiCreatorViewModelFactory viewModel) {
        // The view model factory is stored in the activity field abstractFactory.
        instance.abstractFactory = viewModel;
    }

    public static void injectAwsMobileClient(OnboardingActivity instance, AWSMobileClient awsMobileClient) {
        instance.mobileClient = awsMobileClient;
    }

    public static void injectPreferenceStore(OnboardingActivity instance, PreferenceStore preference) {
        instance.preferenceStore = preference;
    }

    public static void injectScreenNavigation(OnboardingActivity instance, FlutterIdBridge screenNavigation) {
        // The FlutterIdBridge arrives under the parameter name screenNavigation but is stored in
        // flutterIdBridge.
        instance.flutterIdBridge = screenNavigation;
    }

    public static void injectGiantIdFlutterApi(OnboardingActivity instance, GiantIdFlutterApi giantIdFlutterApi) {
        instance.giantIdFlutterApi = giantIdFlutterApi;
    }
}
