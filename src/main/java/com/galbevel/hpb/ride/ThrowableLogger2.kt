package com.galbevel.hpb.ride

import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * Only hands the error to Timber.e; nothing is rethrown or reported.
 */
object ThrowableLogger2 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }
}
