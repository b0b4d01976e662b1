package provider;

import java.util.LinkedHashMap;

/**
 * Map helpers for the map factories.
 */
public final class MapCollections {

    private MapCollections() {
    }

    /**
     * Returns an empty {@link LinkedHashMap} sized so that {@code expectedSize} entries fit without
     * a resize at the default load factor of 0.75.
     */
    public static <K, V> LinkedHashMap<K, V> newLinkedHashMap(int expectedSize) {
        return new LinkedHashMap<>((int) Math.ceil(expectedSize / 0.75));
    }
}
