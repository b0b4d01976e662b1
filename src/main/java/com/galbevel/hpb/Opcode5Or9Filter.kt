/*
 * Passes pairs whose array starts with unsigned 0x05 or 0x09. The Int is unused, and an empty
 * array throws.
 */
package com.galbevel.hpb

import kotlin.Pair
import app.api.ebike.toUnsignedInt
import io.reactivex.functions.Predicate

object Opcode5Or9Filter : Predicate<Pair<Int, ByteArray>> {
    override fun test(header: Pair<Int, ByteArray>): Boolean {
        return header.second.first().toUnsignedInt() == 0x5 || header.second.first().toUnsignedInt() == 0x9
    }
}
