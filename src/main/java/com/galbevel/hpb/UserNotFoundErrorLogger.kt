/*
 * Logs the given error as a warning only; nothing is sent to Crashlytics.
 */
package com.galbevel.hpb

import logging.Logger

object UserNotFoundErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.warn(error)
    }
}
