package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import e0.a.a
import t.c.d0.g

/**
 * The notification is only written as hex and is not changed.
 */
object Reply13Consumer : g<ByteArray> {
    override fun accept(notification: ByteArray) {
        a.a("[13] reply: ${notification.toHex()}")
    }
}
