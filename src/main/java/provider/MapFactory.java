package provider;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation whose {@link #get()} builds an unmodifiable {@link Map} from
 * the values returned by each of its delegate {@link Provider} instances.
 */
public final class MapFactory<K, V> extends AbstractMapFactory<K, V, V> {
    /**
     * Built through InstanceFactory.of, so every get() returns the same empty map object.
     */
    public static final Provider<Map<Object, Object>> EMPTY = InstanceFactory.of(Collections.emptyMap());

    public static <K, V> MapFactoryBuilder<K, V> builder(int size) {
        return new MapFactoryBuilder<>(size);
    }

    /**
     * Returns an {@link Map&lt;K,V>} whose iteration order is that of the elements given by each of
     * the providers, which are invoked in the order given at creation.
     */
    @Override
    public Map<K, V> get() {
        // Each call invokes every provider again and builds a new map. Entries keep the providers'
        // order, and a provider returning null yields a null value.
        Map<K, V> result = MapCollections.newLinkedHashMap(getProviders().size());
        for (Map.Entry<K, Provider<V>> entry : getProviders().entrySet()) {
            result.put(entry.getKey(), entry.getValue().get());
        }
        return Collections.unmodifiableMap(result);
    }

    public MapFactory(Map<K, Provider<V>> map) {
        super(map);
    }

    public static final class MapFactoryBuilder<K, V>
            extends AbstractMapFactory.AbstractMapBuilder<K, V, V> {

        public MapFactoryBuilder(int size) {
            super(size);
        }

        public MapFactory<K, V> build() {
            // The builder's own map is wrapped in an unmodifiable view, not copied.
            return new MapFactory<>(contributions);
        }

        public MapFactoryBuilder<K, V> putProvider(K key, Provider<V> providerOfValue) {
            super.put(key, providerOfValue);
            return this;
        }
    }
}
