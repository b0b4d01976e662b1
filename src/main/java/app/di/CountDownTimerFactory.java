/*
 * Supplies a CountDownTimer through AppBindingModule.provideCountDownTimer, and checkNotNull stops
 * a null result. The factory needs no providers and has no fields, so create() hands back the one
 * INSTANCE kept in CountDownTimerHolder rather than a new factory.
 */
package app.di;

import com.galbevel.hpb.shared.CountDownTimer;
import provider.Factory;
import provider.Preconditions;

public final class CountDownTimerFactory implements Factory<CountDownTimer> {
    @Override
    public CountDownTimer get() {
        return provideCountDownTimer();
    }

    public static CountDownTimerFactory create() {
        return CountDownTimerHolder.getInstance();
    }

    public static CountDownTimer provideCountDownTimer() {
        return Preconditions.checkNotNull(AppBindingModule.provideCountDownTimer());
    }

    /**
     * INSTANCE is built when this holder class is initialized, so every create() call returns that
     * same object.
     */
    public static final class CountDownTimerHolder {
        public static final CountDownTimerFactory INSTANCE = new CountDownTimerFactory();

        public static CountDownTimerFactory getInstance() {
            return INSTANCE;
        }
    }
}
