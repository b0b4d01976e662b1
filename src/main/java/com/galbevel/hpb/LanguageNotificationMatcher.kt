package com.galbevel.hpb

import protocol.lengthByte
import app.api.ebike.toUnsignedInt

internal class LanguageNotificationMatcher(private val model: BleViewModel) : (ByteArray) -> Boolean {
    override fun invoke(notification: ByteArray): Boolean {
        val length = notification.lengthByte
        // The first two bytes are dropped, so a notification shorter than two bytes throws.
        val reply = model.torlaNixConnection.exchange(length, notification.copyOfRange(2, notification.size))
        // Only replies to the D8 command pass
        return reply[0].toUnsignedInt() == 0xd8
    }
}
