/*
 * Error callback that first logs the fixed info line "unable to save legs", then logs the error
 * itself, and finally records it in Crashlytics.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

object SaveRouteAndStartErrorLogger: (Throwable) -> Unit {
    override fun invoke(error: Throwable) =
        logError(error)

    private fun logError(error: Throwable){
        Logger.logInfo("unable to save legs")
        Logger.logError(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
