/*
 * Logs the error locally, then adds only its message text to the Crashlytics log; an error with a
 * null message adds nothing there.
 */
package com.galbevel.hpb

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

object BleScanningReadyErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.exception(it)
        it.message?.let { msg -> FirebaseCrashlytics.getInstance().log(msg) }
    }
}
