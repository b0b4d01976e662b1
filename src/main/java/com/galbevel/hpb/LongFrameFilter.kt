/*
 * Passes only byte arrays longer than 7 bytes, that is, 8 bytes or more.
 */
package com.galbevel.hpb

import io.reactivex.functions.Predicate

object LongFrameFilter : Predicate<ByteArray> {
    override fun test(it: ByteArray): Boolean {
        return it.size > 7
    }
}
