/*
 * Builds a ConfirmSignUpFragment in two steps: the view model factory goes into the constructor,
 * and then the countdown timer is set through ConfirmSignUpFragmentInjector's static helper. Each
 * get() reads both providers once, view model factory first, and returns a new fragment.
 */
package app.account.wiring;

import app.account.viewmodel.MultiCreatorViewModelFactory;
import com.galbevel.hpb.account.controller.ConfirmSignUpFragment;
import com.galbevel.hpb.shared.CountDownTimer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfirmSignUpFragmentProvider implements Factory<ConfirmSignUpFragment> {
    public final Provider<MultiCreatorViewModelFactory> viewModelProvider;
    public final Provider<CountDownTimer> countDownTimerProvider;

    public ConfirmSignUpFragmentProvider(Provider<MultiCreatorViewModelFactory> viewModelProvider,
                                         Provider<CountDownTimer> countDownTimerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.countDownTimerProvider = countDownTimerProvider;
    }

    @Override
    public ConfirmSignUpFragment get() {
        ConfirmSignUpFragment result = newInstance(viewModelProvider.get());
        // The field can only be set once the fragment exists, so this line must stay after
        // newInstance.
        ConfirmSignUpFragmentInjector.injectCountDownTimer(result, countDownTimerProvider.get());
        return result;
    }

    /**
     * This method only stores the two providers in a new instance, and no value is fetched until
     * get().
     */
    public static ConfirmSignUpFragmentProvider create(Provider<MultiCreatorViewModelFactory> viewModelProvider,
                                                       Provider<CountDownTimer> countDownTimerProvider) {
        return new ConfirmSignUpFragmentProvider(viewModelProvider, countDownTimerProvider);
    }

    public static ConfirmSignUpFragment newInstance(final MultiCreatorViewModelFactory viewModel) {
        // A fragment made only through this method has no timer set.
        return new ConfirmSignUpFragment(viewModel);
    }
}
