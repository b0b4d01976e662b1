/*
 * Reports a bind connection error twice: once to the app logger and once as a recorded Crashlytics
 * exception.
 */
package com.galbevel.hpb

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

object BindConnectionErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.exception(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
