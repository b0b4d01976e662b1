/*
 * Sends each Throwable first to Logger.error and then to the Crashlytics singleton; the handler
 * itself rethrows nothing, so the error stops here.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

/** Logs navigation errors and records them to Crashlytics. */
private object NavigationErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logAndRecord(e)
    }

    private fun logAndRecord(e: Throwable) {
        Logger.error(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
