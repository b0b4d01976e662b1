/*
 * Returns a copy without the first two bytes; 2 bytes give an empty array.
 */
package com.galbevel.hpb

import io.reactivex.functions.Function

object StripHeaderBytesMapper : Function<ByteArray, ByteArray> {
    override fun apply(it: ByteArray): ByteArray {
        return it.copyOfRange(2, it.size)
    }
}
