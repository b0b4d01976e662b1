/*
 * Logs a decoded reply in hex, cuts it with copySlice using the paired Int, then logs and returns
 * that slice.
 */
package com.galbevel.hpb

import app.api.ebike.copySlice
import logging.Logger
import com.galbevel.hpb.shared.toHex

private object Extract32 : (Pair<Int, ByteArray>) -> ByteArray {
    override fun invoke(it: Pair<Int, ByteArray>): ByteArray {
        Logger.info("[32] reply: ${it.second.toHex()}")
        return it.second.copySlice(it.first).also {
            Logger.info("[32] data: ${it.toHex()}")
        }
    }
}
