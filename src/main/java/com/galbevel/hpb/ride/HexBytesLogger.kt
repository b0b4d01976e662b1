/*
 * Writes each received byte array to the debug log, formatted by toHexWithColons, under a fixed
 * prefix.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.toHexWithColons
import logging.Logger

private object HexBytesLogger : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        logBytes(bytes)
    }

    private fun logBytes(bytes: ByteArray) {
        Logger.debug("[2B]: ${bytes.toHexWithColons()}")
    }
}
