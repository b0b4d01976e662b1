/*
 * Supplies an OkHttpClient without any inputs: the stateless factory is shared as one holder-held
 * instance, and each get() calls providePreferenceStore, which takes the client from
 * ApiModule.INSTANCE.provideHttpClient and rejects null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class PreferenceStoreFactory implements Factory<OkHttpClient> {

    /**
     * The holder's INSTANCE is created when the holder class is first used, so the factory is
     * built only on first use.
     */
    public static final class PreferenceStoreFactoryHolder {
        public static final PreferenceStoreFactory INSTANCE = new PreferenceStoreFactory();

        public static PreferenceStoreFactory getInstance() {
            return INSTANCE;
        }
    }

    public static PreferenceStoreFactory getInstance() {
        return PreferenceStoreFactoryHolder.getInstance();
    }

    public static OkHttpClient providePreferenceStore() {
        OkHttpClient client = ApiModule.INSTANCE.provideHttpClient();
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        return providePreferenceStore();
    }
}
