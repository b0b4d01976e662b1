/*
 * Error callback that writes the Throwable to Logger and then records it as a non-fatal exception
 * in Firebase Crashlytics.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

object SaveSearchHistoryErrorLogger: (Throwable) -> Unit {
    override fun invoke(error: Throwable) =
        logError(error)

    private fun logError(error: Throwable){
        Logger.logError(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
