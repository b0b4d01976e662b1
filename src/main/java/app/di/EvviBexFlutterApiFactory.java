/*
 * Takes no dependencies, so it needs no constructor arguments and can be shared. The static
 * provideInstance holds the only build step.
 */
package app.di;

import com.galbevel.torlanix.flutter.EvviBexFlutterApi;

import provider.Factory;
import provider.Preconditions;

/**
 * One shared factory comes from create(); each get() calls createEvviBexFlutterApi, so this
 * factory keeps no API instance.
 */
public final class EvviBexFlutterApiFactory implements Factory<EvviBexFlutterApi> {
  public static EvviBexFlutterApiFactory create() {
    return EvviBexFlutterApiFactory.SingletonHolder.getInstance();
  }

  public static EvviBexFlutterApi provideInstance() {
    // The result passes Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(FlutterApiProvider.INSTANCE.createEvviBexFlutterApi());
  }

  @Override
  public EvviBexFlutterApi get() {
    return provideInstance();
  }

  /**
   * INSTANCE is built on the holder class's first initialization, which create() triggers, so the
   * factory is not made until it is first asked for.
   */
  public static final class SingletonHolder {
    public static final EvviBexFlutterApiFactory INSTANCE = new EvviBexFlutterApiFactory();

    public static EvviBexFlutterApiFactory getInstance() {
      return EvviBexFlutterApiFactory.SingletonHolder.INSTANCE;
    }
  }
}
