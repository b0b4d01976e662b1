/*
 * Takes a (length, decrypted reply) pair, which is the shape LanguageReplyPairer returns, logs the
 * reply, and returns copySlice of it cut by that length.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.toHexWithColons
import logging.Logger
import app.api.ebike.copySlice

internal object LanguageDataExtractor : (Pair<Int, ByteArray>) -> ByteArray {
    override fun invoke(pair: Pair<Int, ByteArray>): ByteArray {
        Logger.log("[D8] reply: ${pair.second.toHexWithColons()}")
        // The sliced result is logged through also and then returned unchanged.
        return pair.second.copySlice(pair.first).also {
            Logger.log("[D8] data: ${it.toHexWithColons()}")
        }
    }
}
