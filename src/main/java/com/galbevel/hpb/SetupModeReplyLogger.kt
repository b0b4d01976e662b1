/*
 * Logs a reply under the [1A] tag, formatted by toHexWithColons.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.toHexWithColons
import logging.Logger

internal object SetupModeReplyLogger : (ByteArray) -> Unit {
    override fun invoke(reply: ByteArray) {
        Logger.log("[1A] reply: ${reply.toHexWithColons()}")
    }
}
