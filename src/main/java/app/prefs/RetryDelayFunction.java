/*
 * Turns each error into either a delay or a terminating error, and counts timeouts in the
 * AtomicInteger it is given.
 */
package app.prefs;

import timber.log.Timber;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

// Waits one more second after each timeout and gives up on the third timeout or on any other error.
public final class RetryDelayFunction<T, R> implements Function<Throwable, ObservableSource<? extends Long>> {
    public final AtomicInteger attempts;

    public RetryDelayFunction(AtomicInteger atomicInteger) {
        this.attempts = atomicInteger;
    }

    @Override
    public final ObservableSource<? extends Long> apply(Throwable throwable) {
        // Any error other than a timeout leaves the counter untouched and is passed on at once.
        if (!(throwable instanceof TimeoutException)) {
            return Observable.error(throwable);
        }
        // For example, the first timeout makes the count 1 and waits 1 s, the second makes it 2
        // and waits 2 s, and the third makes it 3 and ends with the timeout error.
        if (this.attempts.incrementAndGet() == 3) {
            return Observable.error(throwable);
        }
        Timber.d("retry [1A] to normal mode by " + this.attempts.get() + " second(s)");
        return Observable.timer((long) this.attempts.get(), TimeUnit.SECONDS);
    }
}
