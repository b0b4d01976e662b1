package com.galbevel.hpb

import logging.Logger

/**
 * Logs the Boolean outcome of an app-exit request with the [21] prefix.
 */
private object LogExitResult : (Boolean) -> Unit {
    private fun logExitResult(b: Boolean) {
        Logger.info("[21] App exit success: $b")
    }

    override fun invoke(p1: Boolean) {
        logExitResult(p1)
    }
}
