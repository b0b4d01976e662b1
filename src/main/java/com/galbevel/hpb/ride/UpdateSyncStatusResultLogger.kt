/*
 * Logs the Boolean outcome of a ride summary sync status update at info level.
 */
package com.galbevel.hpb.ride

import logging.Logger

object UpdateSyncStatusResultLogger : (Boolean) -> Unit {
    override fun invoke(result: Boolean) = this::logSyncResult.invoke(result)
    private fun logSyncResult(result: Boolean) {
        Logger.logInfo("ride summary sync status update result: $result")
    }
}
