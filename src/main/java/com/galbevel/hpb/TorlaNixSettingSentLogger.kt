package com.galbevel.hpb

import com.galbevel.hpb.shared.toHexWithColons
import logging.Logger

/**
 * Logs the bytes of a sent setting under the [1E] tag, formatted by toHexWithColons.
 */
internal object TorlaNixSettingSentLogger : (ByteArray) -> Unit {
    override fun invoke(set: ByteArray) {
        Logger.log("[1E] sent: ${set.toHexWithColons()}")
    }
}
