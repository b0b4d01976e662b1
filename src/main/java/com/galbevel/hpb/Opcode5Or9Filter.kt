package com.galbevel.hpb

import kotlin.Pair
import app.prefs.h
import io.reactivex.functions.Predicate

/**
 * first() throws NoSuchElementException on an empty array. Opcodes 0x5 and 0x9 both pass.
 */
object Opcode5Or9Filter : Predicate<Pair<Int, ByteArray>> {
    override fun test(header: Pair<Int, ByteArray>): Boolean {
        return h.d(header.second.first()) == 0x5 || h.d(header.second.first()) == 0x9
    }
}
