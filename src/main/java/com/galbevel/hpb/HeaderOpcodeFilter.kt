package com.galbevel.hpb

import kotlin.Pair
import app.prefs.h
import t.c.d0.k

/**
 * first() throws NoSuchElementException on an empty byte array.
 */
object HeaderOpcodeFilter : k<Pair<Int, ByteArray>> {
    override fun test(it: Pair<Int, ByteArray>): Boolean {
        return h.d(it.second.first()) == 0x1A
    }
}
