/*
 * Coroutine exception handler registered under the CoroutineExceptionHandler key that only logs
 * each exception it receives and otherwise swallows it.
 */
package com.galbevel.hpb.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

internal class LoggingExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.log("Caught original $exception")
    }
}
