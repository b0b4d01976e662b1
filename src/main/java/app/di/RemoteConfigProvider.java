package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigProvider implements q.c.d<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provide();
  }

  /**
   * This class holds no state, so one shared instance serves all callers; the JVM builds it once,
   * when the holder is first used.
   */
  public static RemoteConfigProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static FirebaseRemoteConfig provide() {
    FirebaseRemoteConfig config = AppProviders.INSTANCE.provideRemoteConfig();
    q.c.i.e(config);
    return config;
  }

  public static final class SingletonHolder {
    public static final RemoteConfigProvider instance = new RemoteConfigProvider();

    public static RemoteConfigProvider getInstance() {
      return instance;
    }
  }
}
