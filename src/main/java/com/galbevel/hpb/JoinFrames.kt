/*
 * Concatenates the first two frames of a list; extra frames are dropped.
 */
package com.galbevel.hpb

private object JoinFrames : (List<ByteArray>) -> ByteArray {
    override fun invoke(it: List<ByteArray>): ByteArray {
        // Lists with fewer than two frames throw IndexOutOfBoundsException here.
        return it[0] + it[1]
    }
}
