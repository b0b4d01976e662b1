/*
 * Writes a fixed RideService exception line and then the Throwable to the log, and records it as a
 * non-fatal in Crashlytics, in that order.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

/** Logs stream error. */
private object StreamErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logStreamError(e)
    }

    private fun logStreamError(e: Throwable) {
        Logger.log("RideService exception thrown")
        Logger.error(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
