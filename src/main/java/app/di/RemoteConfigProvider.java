/*
 * Supplies the remote config object from ApiModule without any inputs, so the factory has no state
 * and one shared instance of it is enough.
 */
package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigProvider implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provide();
  }

  /**
   * Returns the holder's single instance, which is created when SingletonHolder is first
   * initialised.
   */
  public static RemoteConfigProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static FirebaseRemoteConfig provide() {
    FirebaseRemoteConfig config = ApiModule.INSTANCE.provideRemoteConfig();
    Preconditions.checkNotNullFromProvides(config);
    return config;
  }

  public static final class SingletonHolder {
    public static final RemoteConfigProvider instance = new RemoteConfigProvider();

    public static RemoteConfigProvider getInstance() {
      return instance;
    }
  }
}
