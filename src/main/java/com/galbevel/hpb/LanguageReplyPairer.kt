/*
 * Decrypts a notification past its first two bytes and returns the length byte paired with the
 * decrypted data, for LanguageDataExtractor.
 */
package com.galbevel.hpb

import app.api.ebike.getLengthByte

internal class LanguageReplyPairer(private val model: BleViewModel) : (ByteArray) -> Pair<Int, ByteArray> {
    override fun invoke(reply: ByteArray): Pair<Int, ByteArray> {
        val length = reply.getLengthByte()
        return length to model.dataTransmission.decryptNotify(length, reply.copyOfRange(2, reply.size))
    }
}
