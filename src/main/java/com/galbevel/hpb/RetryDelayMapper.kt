package com.galbevel.hpb

import timber.log.Timber
import t.c.n_2
import t.c.q_2
import t.c.d0.i
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The counter is shared across calls, so each retry chain needs its own AtomicInteger.
 */
class RetryDelayMapper(val attempts: AtomicInteger) : i<Throwable, q_2<out Long>> {
    override fun apply(it: Throwable): q_2<out Long> {
        // Gives up on the second failure, otherwise waits as many seconds as attempts so far
        return if (attempts.incrementAndGet() == 2) {
            n_2.b0(it)
        } else {
            Timber.d("retry by ${attempts.get()} second(s)")
            n_2.o1(attempts.get().toLong(), TimeUnit.SECONDS)
        }
    }
}
