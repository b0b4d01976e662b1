package com.galbevel.hpb.ride

import timber.log.Timber
import t.c.d0.g

/**
 * Only hands the error to a.b; nothing is rethrown or reported.
 */
object ThrowableLogger3 : g<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }
}
