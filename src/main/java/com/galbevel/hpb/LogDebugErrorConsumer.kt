package com.galbevel.hpb

import e0.a.a
import t.c.d0.g

/**
 * The throwable goes to a.d, unlike the a.b used by LogErrorConsumer.
 */
object LogDebugErrorConsumer : g<Throwable> {
    override fun accept(e: Throwable) {
        a.d(e)
    }
}
