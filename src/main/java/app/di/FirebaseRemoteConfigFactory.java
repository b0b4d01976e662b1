/*
 * Supplies FirebaseRemoteConfig from AppModule2.INSTANCE.provideRemoteConfig, and checkNotNull
 * stops a null result. The factory takes no inputs, so create() returns the shared INSTANCE from
 * FirebaseRemoteConfigHolder. Each get() still calls the module again.
 */
package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import provider.Factory;
import provider.Preconditions;

public final class FirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
    @Override
    public FirebaseRemoteConfig get() {
        return provideFirebaseRemoteConfig();
    }

    public static FirebaseRemoteConfigFactory create() {
        return FirebaseRemoteConfigHolder.getInstance();
    }

    public static FirebaseRemoteConfig provideFirebaseRemoteConfig() {
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideRemoteConfig());
    }

    /**
     * INSTANCE is created when this holder class is initialized, and it is then reused by every
     * create().
     */
    public static final class FirebaseRemoteConfigHolder {
        public static final FirebaseRemoteConfigFactory INSTANCE = new FirebaseRemoteConfigFactory();

        public static FirebaseRemoteConfigFactory getInstance() {
            return INSTANCE;
        }
    }
}
