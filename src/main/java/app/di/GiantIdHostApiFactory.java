/*
 * Shares one factory through create(). Each get() asks
 * FlutterApiProvider.INSTANCE.getGiantIdHostApi for the host API and checks it with
 * Preconditions.checkNotNull.
 */
package app.di;

import com.galbevel.torlanix.flutter.GiantIdHostApi;

import provider.Factory;
import provider.Preconditions;

public final class GiantIdHostApiFactory implements Factory<GiantIdHostApi> {
  public static GiantIdHostApiFactory create() {
    return GiantIdHostApiFactory.SingletonHolder.getInstance();
  }

  public static GiantIdHostApi provideInstance() {
    // This calls a getter on the provider rather than a create method, so whether calls share one
    // object depends on FlutterApiProvider.
    return Preconditions.checkNotNull(FlutterApiProvider.INSTANCE.getGiantIdHostApi());
  }

  @Override
  public GiantIdHostApi get() {
    return provideInstance();
  }

  public static final class SingletonHolder {
    public static final GiantIdHostApiFactory INSTANCE = new GiantIdHostApiFactory();

    public static GiantIdHostApiFactory getInstance() {
      return GiantIdHostApiFactory.SingletonHolder.INSTANCE;
    }
  }
}
