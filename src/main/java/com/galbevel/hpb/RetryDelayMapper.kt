package com.galbevel.hpb

import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The counter is shared across calls, so each retry chain needs its own AtomicInteger.
 */
class RetryDelayMapper(val attempts: AtomicInteger) : Function<Throwable, ObservableSource<out Long>> {
    override fun apply(it: Throwable): ObservableSource<out Long> {
        // Gives up on the second failure, otherwise waits as many seconds as attempts so far
        return if (attempts.incrementAndGet() == 2) {
            Observable.error(it)
        } else {
            Timber.d("retry by ${attempts.get()} second(s)")
            Observable.timer(attempts.get().toLong(), TimeUnit.SECONDS)
        }
    }
}
