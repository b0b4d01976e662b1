/*
 * Logs any failure as a warning only, with no Crashlytics report.
 */
package com.galbevel.hpb

import logging.Logger

object BoundRidErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.warn(it)
    }
}
