/*
 * Takes no dependencies and is shared through create(). Each get() calls
 * FlutterApiProvider.INSTANCE.createGiantIdFlutterApi again and checks the result with
 * Preconditions.checkNotNull.
 */
package app.di;

import com.galbevel.torlanix.flutter.GiantIdFlutterApi;

import provider.Factory;
import provider.Preconditions;

public final class GiantIdFlutterApiFactory implements Factory<GiantIdFlutterApi> {
  public static GiantIdFlutterApiFactory create() {
    return GiantIdFlutterApiFactory.SingletonHolder.getInstance();
  }

  public static GiantIdFlutterApi provideInstance() {
    return Preconditions.checkNotNull(FlutterApiProvider.INSTANCE.createGiantIdFlutterApi());
  }

  @Override
  public GiantIdFlutterApi get() {
    return provideInstance();
  }

  /**
   * INSTANCE is made when the holder class is first initialized, which create() triggers.
   */
  public static final class SingletonHolder {
    public static final GiantIdFlutterApiFactory INSTANCE = new GiantIdFlutterApiFactory();

    public static GiantIdFlutterApiFactory getInstance() {
      return GiantIdFlutterApiFactory.SingletonHolder.INSTANCE;
    }
  }
}
