package com.galbevel.hpb

import logging.Logger

/**
 * Logs any throwable through Logger.error, not Logger.d, and does not rethrow.
 */
private object LogExitError : (Throwable) -> Unit {
    private fun logError(e: Throwable) {
        Logger.error(e)
    }

    override fun invoke(p1: Throwable) {
        logError(p1)
    }
}
