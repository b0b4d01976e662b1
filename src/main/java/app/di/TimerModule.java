/*
 * Groups one concrete provider and three abstract bindings: provideCountDownTimer builds a timer
 * itself, while each abstract method takes an implementation and declares the type it stands in
 * for.
 */
package app.di;

import com.galbevel.hpb.shared.CountDownTimer;
import com.galbevel.hpb.shared.presentation.FragmentInjectionFactory;
import app.prefs.ViewModelFactoryImpl;
import app.account.viewmodel.CognitoErrorMapper;
import app.account.viewmodel.ErrorMapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentFactory;

public abstract class TimerModule {
    public static CountDownTimer provideCountDownTimer() {
        // A new timer with the same two fixed arguments on every call.
        return new CountDownTimer(60000L, 60L);
    }

    public abstract ErrorMapper bindRidePresenter(CognitoErrorMapper errorMapper);

    public abstract FragmentFactory bindFragmentFactory(FragmentInjectionFactory factory);

    public abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactoryImpl factory);
}
