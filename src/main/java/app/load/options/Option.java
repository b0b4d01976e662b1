/*
 * Describes one typed, string-keyed setting with a default value and a hook that writes the key
 * bytes and a chosen value into a MessageDigest. Identity rests on the key alone: equals and
 * hashCode ignore the default and the updater, so two options with the same key collide as map
 * keys. The key is encoded to bytes on first use and reused by later update calls.
 */
package app.load.options;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class Option<T> {
    /**
     * Ignores all its arguments, so an option built with it adds nothing to a digest.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(
                byte[] keyBytes,
                Object value,
                MessageDigest messageDigest) {
        }
    };
    public final T value;
    public final String key;
    public final CacheKeyUpdater<T> updater;
    /**
     * volatile, so a thread that reads a non-null reference sees the filled array; two threads may
     * both encode, but they store equal bytes.
     */
    public volatile byte[] keyBytes;

    /**
     * Preconditions throws for an empty key or a null updater; value may be null.
     */
    public Option(
            String key, T value, CacheKeyUpdater<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    public static <T> Option<T> create(String key) {
        return new Option<T>(key, null, Option.<T>emptyUpdater());
    }

    public static <T> Option<T> create(
            String key, T defaultValue) {
        return new Option<T>(key, defaultValue, Option.<T>emptyUpdater());
    }

    public static <T> Option<T> create(
            String key, T defaultValue, CacheKeyUpdater<T> updater) {
        return new Option<T>(key, defaultValue, updater);
    }

    /**
     * One shared instance serves every T; the unchecked cast cannot fail at runtime because this
     * updater never reads its value argument.
     */
    @SuppressWarnings("unchecked")
    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        Option.CacheKeyUpdater<Object> updater = Option.EMPTY_UPDATER;
        return (CacheKeyUpdater<T>) updater;
    }

    public void update(T value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    // Key bytes are encoded lazily and cached
    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(CacheKey.CHARSET);
        }
        return keyBytes;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public interface CacheKeyUpdater<T> {
        void update(
                byte[] keyBytes,
                T value,
                MessageDigest messageDigest);
    }
}
