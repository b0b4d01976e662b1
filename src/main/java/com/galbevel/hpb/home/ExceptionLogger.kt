/*
 * A coroutine exception handler, stored under a context key the caller supplies, that only logs
 * uncaught exceptions.
 */
package com.galbevel.hpb.home

import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This is the handler's only action: a debug-level Timber message, with nothing rethrown
        // or sent to Crashlytics.
        Timber.d("Caught original $exception")
    }
}
