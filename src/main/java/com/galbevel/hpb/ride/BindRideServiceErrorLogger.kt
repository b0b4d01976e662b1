/*
 * Reports a failure passed in as a function value by writing it to the app Logger and recording it
 * in Crashlytics.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics

import logging.Logger

object BindRideServiceErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        Logger.logError(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

}
