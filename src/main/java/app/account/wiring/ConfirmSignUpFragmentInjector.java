/*
 * Sets the countDownTimer field on a ConfirmSignUpFragment that already exists, with the timer
 * taken from the held provider. injectMembers fetches a timer and passes it to the static
 * injectCountDownTimer, which ConfirmSignUpFragmentProvider also calls after construction.
 */
package app.account.wiring;

import com.galbevel.hpb.account.controller.ConfirmSignUpFragment;
import com.galbevel.hpb.shared.CountDownTimer;
import dagger.MembersInjector;
import javax.inject.Provider;


public final class ConfirmSignUpFragmentInjector implements MembersInjector<ConfirmSignUpFragment> {
    public final Provider<CountDownTimer> countDownTimerProvider;

    public ConfirmSignUpFragmentInjector(Provider<CountDownTimer> countDownTimerProvider) {
        this.countDownTimerProvider = countDownTimerProvider;
    }

    @Override
    public void injectMembers(ConfirmSignUpFragment instance) {
        // The provider is read on each call, so each fragment receives whatever timer the provider
        // returns at that point.
        injectCountDownTimer(instance, countDownTimerProvider.get());
    }

    public static void injectCountDownTimer(ConfirmSignUpFragment instance, CountDownTimer countDownTimer) {
        instance.countDownTimer = countDownTimer;
    }

}
