package com.galbevel.hpb

import com.galbevel.hpb.shared.toHexWithColons
import vd.a_2

/**
 * Logs the [13] reply as hex.
 */
internal object BatteryReplyLogger : (ByteArray) -> Unit {

    override fun invoke(reply: ByteArray) {
        logReply(reply)
    }

    /**
     * The whole reply is written here, with no length check of its own.
     */
    private fun logReply(reply: ByteArray) {
        a_2.a("[13] reply: ${reply.toHexWithColons()}")
    }
}
