/*
 * Makes the same test as ExactFrameFilter: it passes only 20-byte arrays.
 */
package com.galbevel.hpb

import io.reactivex.functions.Predicate

object FullFrameFilter : Predicate<ByteArray> {
    override fun test(it: ByteArray): Boolean {
        return it.size == 20
    }
}
