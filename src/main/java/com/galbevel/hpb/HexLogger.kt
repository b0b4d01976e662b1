/*
 * Rx consumer that logs each byte array's toHex text at debug level.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex

import timber.log.Timber

import io.reactivex.functions.Consumer

object HexLogger : Consumer<ByteArray> {
    override fun accept(bytes: ByteArray) = Timber.d(bytes.toHex().toString())
}
