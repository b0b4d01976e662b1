/*
 * Passes arrays whose first byte, read unsigned, is 0x16; an empty array throws.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt
import io.reactivex.functions.Predicate

object HeaderOpcode22Filter : Predicate<ByteArray> {
    override fun test(it: ByteArray): Boolean {
        return it.first().toUnsignedInt() == 0x16
    }
}
