/*
 * Writes each byte array it receives to the debug log as hex, using toHex.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import io.reactivex.functions.Consumer

object HexLogConsumer : Consumer<ByteArray> {
    override fun accept(bs: ByteArray) {
        Timber.d("${bs.toHex()}")
    }
}
