/*
 * Maps a stream of errors, as RxJava's retryWhen supplies, to either delay timers that trigger a
 * resubscription or a final error.
 */
package com.galbevel.hpb

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import io.reactivex.Observable

internal object SmartGatewayPowerOffRetryPolicy :
    (Observable<Throwable>) -> Observable<*> {
    override fun invoke(errors: Observable<Throwable>): Observable<*> {
        // The counter is created in each invoke, so each handler counts from zero. On the first
        // error the count is 1, which gives a 1 s timer and a retry. On the second error the count
        // is 2, and the error itself is emitted.
        val errorCount = AtomicInteger()

        // Retries once after a one-second delay, then passes the error on
        return errors.flatMap { t: Throwable ->
            if (errorCount.incrementAndGet().let { it != 2 }) {
                Logger.debug("retry by ${errorCount.get()} second(s)")

                Observable.timer(
                    errorCount.get().toLong(),
                    TimeUnit.SECONDS
                )
            } else {
                Observable.error<Long>(t)
            }
        }
    }
}
