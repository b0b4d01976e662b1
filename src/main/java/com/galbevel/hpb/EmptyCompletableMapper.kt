package com.galbevel.hpb

import t.c.n_2
import t.c.d0.i

/**
 * The input bytes are ignored; the result is always n_2.C0().
 */
object EmptyCompletableMapper : i<ByteArray, n_2<Void>> {
    override fun apply(bs: ByteArray): n_2<Void> {
        return n_2.C0()
    }
}
