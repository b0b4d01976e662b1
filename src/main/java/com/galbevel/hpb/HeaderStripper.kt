/*
 * Returns a copy without the first two bytes; shorter arrays throw.
 */
package com.galbevel.hpb

import io.reactivex.functions.Function

object HeaderStripper : Function<ByteArray, ByteArray> {
    override fun apply(it: ByteArray) = it.copyOfRange(2, it.size)
}
