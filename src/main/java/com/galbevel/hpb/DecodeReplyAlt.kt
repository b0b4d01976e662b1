/*
 * Decodes a frame the same way as DecodeReply.
 */
package com.galbevel.hpb

import app.api.ebike.getLengthByte

private class DecodeReplyAlt(private val model: BleViewModel) : (ByteArray) -> Pair<Int, ByteArray> {
    override fun invoke(it: ByteArray): Pair<Int, ByteArray> {
        val length = it.getLengthByte()
        // copyOfRange(2, size) returns an empty array for a 2-byte frame and throws for shorter
        // ones.
        return length to
                model.dataTransmission.decryptNotify(length, it.copyOfRange(2, it.size))
    }
}
