package app.di;

public final class PreferenceStoreFactory implements q.c.d<z.d0_2> {

    /**
     * Holder class: INSTANCE is created on first access, and JVM class initialization makes that
     * happen once and thread-safely.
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

    /**
     * Takes no inputs, so one shared factory instance serves every caller.
     */
    public static z.d0_2 providePreferenceStore() {
        z.d0_2 client = AppProviders.AppProviderBindings.providePreferenceStore();
        q.c.i.e(client);
        return client;
    }

    @Override
    public z.d0_2 get() {
        return providePreferenceStore();
    }
}
