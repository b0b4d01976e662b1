/*
 * Logs each throwable at error level and also records it as a non-fatal exception in Firebase
 * Crashlytics.
 */
package com.galbevel.hpb

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

internal object RescueUpgradeCrashReporter :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.logAndReport()
    }

    private fun Throwable.logAndReport() {
        Logger.error(this)

        FirebaseCrashlytics.getInstance()
            .recordException(this)
    }
}
