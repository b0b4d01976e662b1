/*
 * Supports factories that build a map from keyed providers: a builder collects key-provider pairs
 * in a LinkedHashMap, which keeps insertion order and rejects null keys or providers. The factory
 * wraps that map in an unmodifiable view, and subclasses read it through getProviders.
 */
package provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Abstract base class for factories which return a {@link Map}.
 */
public abstract class AbstractMapFactory<K, V, V2> implements Factory<Map<K, V2>> {
    public final Map<K, Provider<V>> contributingMap;

    public AbstractMapFactory(Map<K, Provider<V>> map) {
        this.contributingMap = Collections.unmodifiableMap(map);
    }

    public final Map<K, Provider<V>> getProviders() {
        return contributingMap;
    }

    public abstract static class AbstractMapBuilder<K, V, V2> {
        public final LinkedHashMap<K, Provider<V>> contributions;

        public AbstractMapBuilder(int size) {
            this.contributions = MapCollections.newLinkedHashMap(size);
        }

        /**
         * Putting a key that is already present replaces its provider but keeps the key's first
         * position, as LinkedHashMap does.
         */
        public AbstractMapBuilder<K, V, V2> put(K key, Provider<V> providerOfValue) {
            contributions.put(
                    Preconditions.checkNotNull(key, "key"),
                    Preconditions.checkNotNull(providerOfValue, "provider"));
            return this;
        }
    }
}
