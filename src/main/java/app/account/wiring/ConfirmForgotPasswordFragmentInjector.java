/*
 * Sets the countDownTimer field on a ConfirmForgotPasswordFragment that already exists, with the
 * timer taken from the held provider. injectMembers fetches a timer and passes it to the static
 * injectCountDownTimer, which ConfirmForgotPasswordFragmentProvider also calls right after it
 * constructs a fragment.
 */
package app.account.wiring;

import com.galbevel.hpb.account.controller.ConfirmForgotPasswordFragment;
import com.galbevel.hpb.shared.CountDownTimer;
import dagger.MembersInjector;
import javax.inject.Provider;


public final class ConfirmForgotPasswordFragmentInjector implements MembersInjector<ConfirmForgotPasswordFragment> {
    public final Provider<CountDownTimer> countDownTimerProvider;

    public ConfirmForgotPasswordFragmentInjector(Provider<CountDownTimer> countDownTimerProvider) {
        this.countDownTimerProvider = countDownTimerProvider;
    }

    @Override
    public void injectMembers(ConfirmForgotPasswordFragment instance) {
        // The provider is asked again on every call, so each injected fragment gets whatever timer
        // the provider returns at that moment.
        injectCountDownTimer(instance, countDownTimerProvider.get());
    }

    public static void injectCountDownTimer(ConfirmForgotPasswordFragment instance, CountDownTimer countDownTimer) {
        instance.countDownTimer = countDownTimer;
    }
}
