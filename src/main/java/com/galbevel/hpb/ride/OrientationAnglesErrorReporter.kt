/*
 * Logs a throwable and records it as a non-fatal exception in Firebase Crashlytics. Being a
 * (Throwable) -> Unit, it can be passed directly as an error callback.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

private object OrientationAnglesErrorReporter : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = reportError(throwable)

    private fun reportError(throwable: Throwable) {
        Logger.error(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
