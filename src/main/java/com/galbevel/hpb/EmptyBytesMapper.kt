package com.galbevel.hpb

import t.c.n_2
import t.c.q_2
import t.c.d0.i

/**
 * The input bytes are ignored; the result is always n_2.C0().
 */
object EmptyBytesMapper : i<ByteArray, q_2<out ByteArray>> {
    override fun apply(it: ByteArray): q_2<out ByteArray> {
        return n_2.C0()
    }
}
