package com.galbevel.hpb

import logging.Logger

/**
 * Logs any throwable through Logger.d and returns without rethrowing it.
 */
private object LogBikeDataError : (Throwable) -> Unit {
    private fun logError(e: Throwable) {
        Logger.d(e)
    }

    override fun invoke(p1: Throwable) {
        logError(p1)
    }
}
