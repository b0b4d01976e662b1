package app.account.wiring;

import com.galbevel.hpb.account.controller.ConfirmForgotPasswordFragment;
import com.galbevel.hpb.shared.CountDownTimer;
import dagger.MembersInjector;


public final class ConfirmForgotPasswordFragmentInjector implements MembersInjector<ConfirmForgotPasswordFragment> {
    /**
     * Assigns the fragment field directly; passing null overwrites any timer already set.
     */
    public static void injectCountDownTimer(ConfirmForgotPasswordFragment instance, CountDownTimer countDownTimer) {
        instance.countDownTimer = countDownTimer;
    }
}
