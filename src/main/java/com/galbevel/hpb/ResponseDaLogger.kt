/*
 * Logs each byte array as hex at debug level, with the "[DA] response:" prefix.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import io.reactivex.functions.Consumer

object ResponseDaLogger : Consumer<ByteArray> {
    override fun accept(bs: ByteArray) {
        Timber.d("[DA] response: ${bs.toHex()}")
    }
}
