package com.galbevel.hpb

import t.c.n_2
import t.c.q_2
import t.c.d0.i
import java.util.concurrent.atomic.AtomicInteger

/**
 * A fresh counter is made per call, so separate retry chains never share attempts.
 */
object RetryOnErrorMapper : i<n_2<Throwable>, q_2<*>> {
    override fun apply(error: n_2<Throwable>): q_2<*> {
        val attempts = AtomicInteger()

        return error.g0(RetryDelayMapper(attempts))
    }
}
