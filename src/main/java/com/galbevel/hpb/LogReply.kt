package com.galbevel.hpb

import logging.Logger

/**
 * Logs a Boolean reply result at info level with the [04] prefix.
 */
private object LogReply : (Boolean) -> Unit {
    private fun logReply(b: Boolean) {
        Logger.info("[04] reply: $b")
    }

    override fun invoke(p1: Boolean) {
        logReply(p1)
    }
}
