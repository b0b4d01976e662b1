package provider;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation whose {@link #get()} returns the unmodifiable
 * {@code Map<K, Provider<V>>} of providers it was created with.
 */
public final class MapProviderFactory<K, V> extends AbstractMapFactory<K, V, Provider<V>>
        implements Lazy<Map<K, Provider<V>>> {

    public static <K, V> MapProviderFactoryBuilder<K, V> builder(int size) {
        return new MapProviderFactoryBuilder<>(size);
    }

    /**
     * Returns the unmodifiable map of providers, in the order given at creation.
     */
    @Override
    public Map<K, Provider<V>> get() {
        // No provider is invoked here. The same providers map is returned on every call, and
        // because this class is Lazy, DoubleCheck.asLazy leaves it unwrapped.
        return getProviders();
    }

    public MapProviderFactory(Map<K, Provider<V>> map) {
        super(map);
    }

    public static final class MapProviderFactoryBuilder<K, V>
            extends AbstractMapBuilder<K, V, Provider<V>> {
        public MapProviderFactoryBuilder(int size) {
            super(size);
        }

        public MapProviderFactory<K, V> build() {
            // The builder's map is wrapped in an unmodifiable view, not copied.
            return new MapProviderFactory<K, V>(contributions);
        }

        public MapProviderFactoryBuilder<K, V> putProvider(K key, Provider<V> providerOfValue) {
            super.put(key, providerOfValue);
            return this;
        }
    }
}
