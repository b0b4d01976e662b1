package com.galbevel.hpb

import timber.log.Timber
import t.c.n_2
import t.c.q_2
import t.c.d0.i
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

/**
 * A non-timeout error does not increment the counter, because && stops early.
 */
class TimeoutRetryDelayMapper(val attempts: AtomicInteger) : i<Throwable, q_2<out Long>> {
    override fun apply(it: Throwable): q_2<out Long> {
        // Timeouts 1 and 2 pass 1 and 2 to n_2.w0; the third timeout takes the else branch.
        return if (it is TimeoutException && attempts.incrementAndGet() != 3) {
            Timber.d("relay retry by ${attempts.get()} second(s)")
            n_2.w0(attempts.get().toLong())
        } else {
            n_2.b0(it)
        }
    }
}
