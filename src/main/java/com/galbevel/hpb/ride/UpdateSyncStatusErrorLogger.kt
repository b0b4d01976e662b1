/*
 * Reports an error only through Logger.logException, with no Crashlytics call.
 */
package com.galbevel.hpb.ride

import logging.Logger

object UpdateSyncStatusErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = logError(error)

    private fun logError(error: Throwable) {
        Logger.logException(error)
    }
}
