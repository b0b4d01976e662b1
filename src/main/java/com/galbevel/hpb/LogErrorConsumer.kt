package com.galbevel.hpb

import timber.log.Timber
import t.c.d0.g

/**
 * The throwable goes to a.b and is not passed on.
 */
object LogErrorConsumer : g<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
