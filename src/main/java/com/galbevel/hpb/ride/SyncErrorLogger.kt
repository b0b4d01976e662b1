/*
 * Passes each received Throwable to Logger.error and does nothing else with it.
 */
package com.galbevel.hpb.ride

import logging.Logger

private object SyncErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logSyncError(e)
    }

    private fun logSyncError(e: Throwable) {
        Logger.error(e)
    }
}
