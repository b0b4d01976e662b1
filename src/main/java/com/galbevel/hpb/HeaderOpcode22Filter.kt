package com.galbevel.hpb

import app.prefs.h
import t.c.d0.k

/**
 * first() throws NoSuchElementException on an empty array. Only the first byte is tested.
 */
object HeaderOpcode22Filter : k<ByteArray> {
    override fun test(it: ByteArray): Boolean {
        return h.d(it.first()) == 0x16
    }
}
