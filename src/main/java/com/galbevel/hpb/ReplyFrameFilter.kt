/*
 * Passes only 20-byte arrays whose second byte, read unsigned, is 0x21; the size check runs first.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt
import io.reactivex.functions.Predicate

object ReplyFrameFilter : Predicate<ByteArray> {
    override fun test(it: ByteArray): Boolean {
        return it.size == 20 && it[1].toUnsignedInt() == 0x21
    }
}
