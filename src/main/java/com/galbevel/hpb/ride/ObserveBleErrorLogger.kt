/*
 * Error handler used as a function value that passes the throwable to Logger.logException and
 * records it as a non-fatal report in Crashlytics.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics

import logging.Logger

object ObserveBleErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        Logger.logException(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

}
