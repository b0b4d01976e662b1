/*
 * Logs each received throwable at warning level through Logger, returning nothing.
 */
package com.galbevel.hpb

import logging.Logger

internal object RescueUpgradeErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.logError()
    }

    private fun Throwable.logError() {
        Logger.warn(this)
    }
}
