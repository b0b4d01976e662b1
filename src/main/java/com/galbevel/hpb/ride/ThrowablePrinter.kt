package com.galbevel.hpb.ride

import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * Errors go only to Timber.w; nothing is sent to Crashlytics here.
 */
object ThrowablePrinter : Consumer<Throwable> {
    override fun accept(t: Throwable?) { Timber.w(t) }
}
