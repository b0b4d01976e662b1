package com.galbevel.hpb

import t.c.d0.i

object HeaderStripper : i<ByteArray, ByteArray> {
    /**
     * Drops the first two bytes: a 2-byte array gives an empty result, and a shorter array throws.
     */
    override fun apply(it: ByteArray) = it.copyOfRange(2, it.size)
}
