package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import t.c.d0.g

/**
 * The bytes are only written as hex under the DA tag.
 */
object ResponseDaLogger : g<ByteArray> {
    override fun accept(bs: ByteArray) {
        Timber.d("[DA] response: ${bs.toHex()}")
    }
}
