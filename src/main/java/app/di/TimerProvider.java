package app.di;

import com.galbevel.hpb.shared.CountDownTimer;

public final class TimerProvider implements q.c.d<CountDownTimer> {
  @Override
  public CountDownTimer get() {
    return provide();
  }

  /**
   * The JVM initialises the holder class once, on first call, so every caller gets the same
   * instance.
   */
  public static TimerProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static CountDownTimer provide() {
    CountDownTimer timer = TimerModule.provideCountDownTimer();
    q.c.i.e(timer);
    return timer;
  }

  public static final class SingletonHolder {
    public static final TimerProvider instance = new TimerProvider();

    public static TimerProvider getInstance() {
      return instance;
    }
  }
}
