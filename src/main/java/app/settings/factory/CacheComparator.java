/*
 * Compares a fixed cached map against each incoming map as an RxJava Function. Before checking, it
 * logs every cached key with both the incoming and the cached value through Timber. apply()
 * returns the incoming map unchanged, paired with the boolean result.
 */
package app.settings.factory;

import java.util.Iterator;
import java.util.Map;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class CacheComparator<T, R> implements Function<Map<String, String>, Pair<Boolean, Map<String, String>>> {
    public final Map<String, String> cache;

    public CacheComparator(Map<String, String> cache) {
        this.cache = cache;
    }

    // Pairs the inputs with true when every cached value equals the input under the same key.
    @Override
    public final Pair<Boolean, Map<String, String>> apply(Map<String, String> inputs) {
        for (Map.Entry<String, String> entry : this.cache.entrySet()) {
            Timber.d("key: " + entry.getKey() + ", value: current input : " + inputs.get(entry.getKey()) + ", cache: " + entry.getValue());
        }
        boolean matches = true;
        // An empty cache skips the loop and leaves matches true, so any input passes; for example,
        // cache {} with input {a=1} gives (true, {a=1}).
        if (!this.cache.isEmpty()) {
            Iterator it = this.cache.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<String, String> cachedEntry = (Map.Entry) it.next();
                // Intrinsics.areEqual is null-safe, so a key missing from inputs matches a cached
                // null. Keys present only in inputs are ignored: cache {a=1} against input {a=1,
                // b=2} yields true.
                if (!Intrinsics.areEqual(inputs.get(cachedEntry.getKey()), cachedEntry.getValue())) {
                    // The first mismatch decides the result, so the remaining cached entries are
                    // not checked.
                    matches = false;
                    break;
                }
            }
        }
        return TuplesKt.to(Boolean.valueOf(matches), inputs);
    }
}
