package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import t.c.d0.g

/**
 * Writes the whole array as hex, with no tag and no change.
 */
object HexLogConsumer : g<ByteArray> {
    override fun accept(bs: ByteArray) {
        Timber.d("${bs.toHex()}")
    }
}
