/*
 * Writes each reply it receives to the Timber debug log as colon-separated hex, tagged with [13].
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.toHexWithColons
import timber.log.Timber

/**
 * Logs the [13] reply as hex.
 */
internal object BatteryReplyLogger : (ByteArray) -> Unit {

    override fun invoke(reply: ByteArray) {
        logReply(reply)
    }

    private fun logReply(reply: ByteArray) {
        Timber.d("[13] reply: ${reply.toHexWithColons()}")
    }
}
