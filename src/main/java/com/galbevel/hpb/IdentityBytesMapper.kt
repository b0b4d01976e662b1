package com.galbevel.hpb

import t.c.n_2
import t.c.q_2
import t.c.d0.i

/**
 * Returns its input unchanged, so the same bytes pass straight through.
 */
object IdentityBytesMapper : i<n_2<ByteArray>, q_2<out ByteArray>> {
    override fun apply(data: n_2<ByteArray>): q_2<out ByteArray> {
        return data
    }
}
