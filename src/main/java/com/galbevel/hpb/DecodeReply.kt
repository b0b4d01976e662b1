/*
 * Pairs the value getLengthByte reads from a frame with decryptNotify's output for the frame minus
 * its first two bytes.
 */
package com.galbevel.hpb

import app.api.ebike.getLengthByte

private class DecodeReply(private val model: BleViewModel) : (ByteArray) -> Pair<Int, ByteArray> {
    override fun invoke(it: ByteArray): Pair<Int, ByteArray> {
        val length = it.getLengthByte()
        return length to
                model.dataTransmission.decryptNotify(length, it.copyOfRange(2, it.size))
    }
}
