/*
 * Builds a ConfirmForgotPasswordFragment in two steps: the view model factory goes into the
 * constructor, and then the countdown timer is written into a field through
 * ConfirmForgotPasswordFragmentInjector's static helper. Each get() reads both providers once, in
 * that order, and returns a new fragment.
 */
package app.account.wiring;

import app.account.viewmodel.MultiCreatorViewModelFactory;
import com.galbevel.hpb.account.controller.ConfirmForgotPasswordFragment;
import com.galbevel.hpb.shared.CountDownTimer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfirmForgotPasswordFragmentProvider implements Factory<ConfirmForgotPasswordFragment> {

    public final Provider<MultiCreatorViewModelFactory> viewModelProvider;
    public final Provider<CountDownTimer> countDownTimerProvider;

    public ConfirmForgotPasswordFragmentProvider(Provider<MultiCreatorViewModelFactory> viewModelProvider,
                                                 Provider<CountDownTimer> countDownTimerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.countDownTimerProvider = countDownTimerProvider;
    }

    @Override
    public ConfirmForgotPasswordFragment get() {
        // The fragment must exist before its field can be set, so construction has to come before
        // the timer assignment.
        ConfirmForgotPasswordFragment result = newInstance(viewModelProvider.get());
        ConfirmForgotPasswordFragmentInjector.injectCountDownTimer(result, countDownTimerProvider.get());
        return result;
    }

    /**
     * This method only wraps the two providers in a new instance, and nothing is fetched from them
     * until get() runs.
     */
    public static ConfirmForgotPasswordFragmentProvider create(Provider<MultiCreatorViewModelFactory> viewModelProvider,
            Provider<CountDownTimer> countDownTimerProvider) {
        return new ConfirmForgotPasswordFragmentProvider(viewModelProvider, countDownTimerProvider);
    }

    public static ConfirmForgotPasswordFragment newInstance(final MultiCreatorViewModelFactory viewModel) {
        // Only the view model factory is needed here, so a fragment built through this method
        // alone has no timer until injectCountDownTimer is called on it.
        return new ConfirmForgotPasswordFragment(viewModel);
    }
}
