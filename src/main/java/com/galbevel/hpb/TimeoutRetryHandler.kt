/*
 * Sends each error through TimeoutRetryDelayMapper with one counter, which allows timeout retries
 * after 1 and 2 seconds.
 */
package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicInteger

object TimeoutRetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(error: Observable<Throwable>): ObservableSource<*> {
        // Created inside apply, so each call starts counting from zero.
        val attempts = AtomicInteger()

        return error.flatMap(TimeoutRetryDelayMapper(attempts))
    }
}
