package provider;

import dagger.Lazy;

import java.util.Map;

import inject.DependencyProvider;

/**
 * A {@link Factory} implementation whose {@link #get()} returns the unmodifiable
 * {@code Map<K, DependencyProvider<V>>} of providers it was created with.
 */
public final class MapProviderFactory<K, V> extends AbstractMapFactory<K, V, DependencyProvider<V>>
        implements Lazy<Map<K, DependencyProvider<V>>> {

    public static <K, V> MapProviderFactoryBuilder<K, V> builder(int size) {
        return new MapProviderFactoryBuilder<>(size);
    }

    /**
     * Returns the unmodifiable map of providers, in the order given at creation.
     */
    @Override
    public Map<K, DependencyProvider<V>> get() {
        // No provider is invoked here. The same providers map is returned on every call, and
        // because this class is Lazy, DoubleCheck.asLazy leaves it unwrapped.
        return getProviders();
    }

    public MapProviderFactory(Map<K, DependencyProvider<V>> map) {
        super(map);
    }

    public static final class MapProviderFactoryBuilder<K, V>
            extends AbstractMapBuilder<K, V, DependencyProvider<V>> {
        public MapProviderFactoryBuilder(int size) {
            super(size);
        }

        public MapProviderFactory<K, V> build() {
            // The builder's map is wrapped in an unmodifiable view, not copied.
            return new MapProviderFactory<K, V>(contributions);
        }

        public MapProviderFactoryBuilder<K, V> putProvider(K key, DependencyProvider<V> providerOfValue) {
            super.put(key, providerOfValue);
            return this;
        }
    }
}
