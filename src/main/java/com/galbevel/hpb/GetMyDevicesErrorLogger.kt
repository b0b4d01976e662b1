/*
 * Logs each received throwable at warning level through Logger.
 */
package com.galbevel.hpb

import logging.Logger

internal object GetMyDevicesErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.logError()
    }

    private fun Throwable.logError() {
        Logger.warn(this)
    }
}
