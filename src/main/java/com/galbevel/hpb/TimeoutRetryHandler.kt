package com.galbevel.hpb

import t.c.n_2
import t.c.q_2
import t.c.d0.i
import java.util.concurrent.atomic.AtomicInteger

/**
 * A new counter is made per call, so each chain gets its own three-timeout limit.
 */
object TimeoutRetryHandler : i<n_2<Throwable>, q_2<*>> {
    override fun apply(error: n_2<Throwable>): q_2<*> {
        val attempts = AtomicInteger()

        return error.g0(TimeoutRetryDelayMapper(attempts))
    }
}
