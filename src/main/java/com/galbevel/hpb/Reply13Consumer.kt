/*
 * Logs each notification as hex at debug level, with the "[13] reply:" prefix.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import io.reactivex.functions.Consumer

object Reply13Consumer : Consumer<ByteArray> {
    override fun accept(notification: ByteArray) {
        Timber.d("[13] reply: ${notification.toHex()}")
    }
}
