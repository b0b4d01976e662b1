/*
 * Tests whether a raw notification answers the D8 command by dropping its first two bytes and
 * decrypting the rest with the length byte.
 */
package com.galbevel.hpb

import app.api.ebike.getLengthByte
import app.api.ebike.toUnsignedInt

internal class LanguageNotificationMatcher(private val model: BleViewModel) : (ByteArray) -> Boolean {
    override fun invoke(notification: ByteArray): Boolean {
        val length = notification.getLengthByte()
        // The decrypt call and slicing here match LanguageReplyPairer, so both read the same
        // decrypted bytes.
        val reply = model.dataTransmission.decryptNotify(length, notification.copyOfRange(2, notification.size))
        // Only replies to the D8 command pass
        return reply[0].toUnsignedInt() == 0xd8
    }
}
