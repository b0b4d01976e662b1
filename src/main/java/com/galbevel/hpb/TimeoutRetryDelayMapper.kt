/*
 * Decides for each error whether to retry. A TimeoutException under the attempt limit yields a
 * timer of that many seconds; anything else re-emits the error.
 */
package com.galbevel.hpb

import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

class TimeoutRetryDelayMapper(val attempts: AtomicInteger) : Function<Throwable, ObservableSource<out Long>> {
    override fun apply(it: Throwable): ObservableSource<out Long> {
        // Timeouts 1 and 2 wait 1 and 2 seconds via Observable.timer; the third timeout takes the else branch.
        return if (it is TimeoutException && attempts.incrementAndGet() != 3) {
            Timber.d("relay retry by ${attempts.get()} second(s)")
            Observable.timer(attempts.get().toLong(), TimeUnit.SECONDS)
        } else {
            // A non-timeout error reaches here without touching the counter, because && skips
            // incrementAndGet.
            Observable.error(it)
        }
    }
}
