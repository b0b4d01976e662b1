package app.account.wiring;

import com.galbevel.hpb.account.controller.ConfirmSignUpFragment;
import com.galbevel.hpb.shared.CountDownTimer;
import dagger.MembersInjector;


public final class ConfirmSignUpFragmentInjector implements MembersInjector<ConfirmSignUpFragment> {
    /**
     * Assigns the fragment field directly; null overwrites any timer already set.
     */
    public static void injectCountDownTimer(ConfirmSignUpFragment instance, CountDownTimer countDownTimer) {
        instance.countDownTimer = countDownTimer;
    }

}
