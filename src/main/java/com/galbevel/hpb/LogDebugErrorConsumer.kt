package com.galbevel.hpb

import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * The throwable goes to Timber.w, unlike the Timber.e used by LogErrorConsumer.
 */
object LogDebugErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.w(e)
    }
}
