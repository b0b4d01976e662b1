/*
 * Maps implementation classes to the types that consumers ask for, and has one static method that
 * builds a CountDownTimer.
 */
package app.di;

import com.galbevel.hpb.shared.CountDownTimer;

import app.api.ebike.ViewModelFactory;
import com.galbevel.hpb.shared.presentation.FragmentInjectionFactory;
import app.account.viewmodel.CognitoErrorMapper;
import app.account.viewmodel.ErrorMapper;
import androidx.lifecycle.ViewModelProvider;

public abstract class AppBindingModule {

    /**
     * These abstract methods have no body, so only the parameter and return types carry each
     * binding. Here CognitoErrorMapper serves as the ErrorMapper.
     */
    public abstract ErrorMapper bindInjectorFactory(CognitoErrorMapper injectorFactoryImpl);

    public abstract androidx.fragment.app.FragmentFactory bindFragmentFactory(FragmentInjectionFactory fragmentFactoryImpl);

    public abstract androidx.lifecycle.ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory viewModelFactory);

    public static CountDownTimer provideCountDownTimer() {
        // Each call builds a new timer whose first argument works out to 60000 and whose second is
        // 60. CountDownTimerFactory calls this method.
        return new CountDownTimer(60 * 1000, 60);
    }
}
