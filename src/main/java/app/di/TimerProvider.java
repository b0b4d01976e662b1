/*
 * Supplies a CountDownTimer from TimerModule's static method. The factory keeps no state and is
 * shared through a lazily initialised holder.
 */
package app.di;

import com.galbevel.hpb.shared.CountDownTimer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerProvider implements Factory<CountDownTimer> {
  @Override
  public CountDownTimer get() {
    return provide();
  }

  public static TimerProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static CountDownTimer provide() {
    // A shared factory does not mean a shared timer: every get() calls the module again.
    CountDownTimer timer = TimerModule.provideCountDownTimer();
    Preconditions.checkNotNullFromProvides(timer);
    return timer;
  }

  public static final class SingletonHolder {
    public static final TimerProvider instance = new TimerProvider();

    public static TimerProvider getInstance() {
      return instance;
    }
  }
}
