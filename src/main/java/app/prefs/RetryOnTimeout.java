/*
 * Applies a RetryDelayFunction to the incoming error stream, so each error is mapped either to a
 * delay or to a terminating error.
 */
package app.prefs;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

// Retry handler that gives each subscription its own attempt counter.
public final class RetryOnTimeout<T, R> implements Function<Observable<Throwable>, ObservableSource<?>> {

    /**
     * A single shared instance is enough because apply creates its counter locally and keeps no
     * state on the object.
     */
    public static final RetryOnTimeout INSTANCE = new RetryOnTimeout();

    @Override
    public final ObservableSource<?> apply(Observable<Throwable> error) {
        AtomicInteger attempts = new AtomicInteger();
        return error.flatMap(new RetryDelayFunction<>(attempts));
    }
}
