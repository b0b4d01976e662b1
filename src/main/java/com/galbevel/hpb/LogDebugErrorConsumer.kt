package com.galbevel.hpb

import timber.log.Timber
import t.c.d0.g

/**
 * The throwable goes to a.d, unlike the a.b used by LogErrorConsumer.
 */
object LogDebugErrorConsumer : g<Throwable> {
    override fun accept(e: Throwable) {
        Timber.w(e)
    }
}
