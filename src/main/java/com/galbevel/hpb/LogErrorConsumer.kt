package com.galbevel.hpb

import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * The throwable goes to Timber.e and is not passed on.
 */
object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
