/*
 * Logs each received throwable at error level through Logger, returning nothing.
 */
package com.galbevel.hpb

import logging.Logger

internal object RemoteUpgradeErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.logError()
    }

    private fun Throwable.logError() {
        Logger.error(this)
    }
}
