package com.galbevel.hpb

import t.c.d0.k

/**
 * Accepts frames of 8 bytes or more; frames of 7 or fewer are dropped.
 */
object LongFrameFilter : k<ByteArray> {
    override fun test(it: ByteArray): Boolean {
        return it.size > 7
    }
}
