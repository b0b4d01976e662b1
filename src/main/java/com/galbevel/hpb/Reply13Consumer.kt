package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import t.c.d0.g

/**
 * The notification is only written as hex and is not changed.
 */
object Reply13Consumer : g<ByteArray> {
    override fun accept(notification: ByteArray) {
        Timber.d("[13] reply: ${notification.toHex()}")
    }
}
