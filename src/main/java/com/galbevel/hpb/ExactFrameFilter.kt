package com.galbevel.hpb

import t.c.d0.k

/**
 * Accepts frames of exactly 20 bytes. Shorter and longer frames are both dropped.
 */
object ExactFrameFilter : k<ByteArray> {
    override fun test(it: ByteArray): Boolean {
        return it.size == 20
    }
}
