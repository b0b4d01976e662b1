/*
 * Error callback: writes each Throwable to Logger, then records it in Firebase Crashlytics as a
 * non-fatal exception.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

object ChangeDataFieldBindingErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) =
        logError(error)

    private fun logError(error: Throwable) {
        Logger.logError(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
