package com.galbevel.hpb

import app.prefs.h
import io.reactivex.functions.Predicate

/**
 * first() throws NoSuchElementException on an empty array. Only the first byte is tested.
 */
object HeaderOpcode22Filter : Predicate<ByteArray> {
    override fun test(it: ByteArray): Boolean {
        return h.d(it.first()) == 0x16
    }
}
