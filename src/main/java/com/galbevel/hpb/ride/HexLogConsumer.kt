/*
 * Logs each received byte array as hex at debug level, tagged [2B].
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import io.reactivex.functions.Consumer

object HexLogConsumer : Consumer<ByteArray> {
    override fun accept(value: ByteArray) {
        Timber.d("[2B]: ${value.toHex()}")
    }
}
