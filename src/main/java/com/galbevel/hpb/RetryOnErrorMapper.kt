/*
 * Hands each error to RetryDelayMapper with one shared counter, so the first error waits 1 second
 * and the second fails.
 */
package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicInteger

object RetryOnErrorMapper : Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(error: Observable<Throwable>): ObservableSource<*> {
        // A new counter is made on each apply call, so counting starts from zero.
        val attempts = AtomicInteger()

        return error.flatMap(RetryDelayMapper(attempts))
    }
}
