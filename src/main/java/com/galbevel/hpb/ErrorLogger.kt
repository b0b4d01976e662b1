/*
 * Rx consumer that logs each throwable at error level through Timber.
 */
package com.galbevel.hpb

import timber.log.Timber

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) = Timber.e(error)
}
