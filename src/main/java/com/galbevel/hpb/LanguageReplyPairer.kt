package com.galbevel.hpb

import protocol.lengthByte

internal class LanguageReplyPairer(private val model: BleViewModel) : (ByteArray) -> Pair<Int, ByteArray> {
    override fun invoke(reply: ByteArray): Pair<Int, ByteArray> {
        val length = reply.lengthByte
        // Keeps the length byte with the exchanged payload for LanguageDataExtractor.
        return length to model.torlaNixConnection.exchange(length, reply.copyOfRange(2, reply.size))
    }
}
