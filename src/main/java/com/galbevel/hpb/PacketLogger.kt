/*
 * Logs each packet through toHexWithColons, prefixed by the bracketed index given at construction.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.toHexWithColons
import logging.Logger

internal class PacketLogger(private val index: Int) : (ByteArray) -> Unit {
    override fun invoke(p: ByteArray) {
            Logger.log("[$index]: ${p.toHexWithColons()}")
    }
}
