package app.di;

import com.galbevel.hpb.shared.CountDownTimer;

import app.api.ebike.ViewModelFactory;
import fragment.FragmentFactoryImpl;
import injector.InjectorFactory;
import injector.InjectorFactoryImpl;
import androidx.lifecycle.ViewModelProvider;

/**
 * Each abstract method maps its implementation parameter to the declared return type. Only
 * provideCountDownTimer actually builds an object.
 */
public abstract class AppBindingModule {

    public abstract InjectorFactory bindInjectorFactory(InjectorFactoryImpl injectorFactoryImpl);

    public abstract androidx.fragment.app.v_2 bindFragmentFactory(FragmentFactoryImpl fragmentFactoryImpl);

    public abstract androidx.lifecycle.ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory viewModelFactory);

    public static CountDownTimer provideCountDownTimer() {
        // The first argument works out to 60 * 1000 = 60000 and the second is 60. Each call
        // creates a new timer.
        return new CountDownTimer(60 * 1000, 60);
    }
}
