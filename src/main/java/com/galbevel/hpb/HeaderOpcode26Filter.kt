/*
 * Checks only the pair's array: it passes when the first byte, read unsigned, is 0x1A. The Int is
 * ignored, and an empty array throws.
 */
package com.galbevel.hpb

import kotlin.Pair
import app.api.ebike.toUnsignedInt
import io.reactivex.functions.Predicate

object HeaderOpcode26Filter : Predicate<Pair<Int, ByteArray>> {
    override fun test(it: Pair<Int, ByteArray>): Boolean {
        return it.second.first().toUnsignedInt() == 0x1A
    }
}
