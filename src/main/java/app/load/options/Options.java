/*
 * Collects per-request overrides for Option values in an array map and answers lookups, falling
 * back to each option's default. updateDigest walks the entries by index and lets each option's
 * updater write its key bytes and stored value into the digest. equals and hashCode delegate to
 * the map, so two Options are equal when they hold equal values under equal keys.
 */
package app.load.options;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final androidx.collection.a_2<Option<?>, Object> values = new q4.ArrayMapImpl<>();

    @SuppressWarnings("unchecked")
    public static <T> void updateEntry(
            Option<T> option, Object value, MessageDigest messageDigest) {
        option.update((T) value, messageDigest);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // Uses containsKey rather than a null check, so an entry put with null returns null
        // instead of the option's default.
        return values.containsKey(option) ? (T) values.get(option) : option.getValue();
    }

    public <T> Options put(
            Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    /**
     * Entries from the argument replace existing entries with an equal key, which means the same
     * option key string.
     */
    public void putAll(Options options) {
        values.putAll(options.values);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0, size = values.size(); i < size; i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            updateEntry(key, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

}
