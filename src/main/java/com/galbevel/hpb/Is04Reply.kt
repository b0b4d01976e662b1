/*
 * Tests whether a frame's first byte, read unsigned, is 0x04; empty frames throw.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

private object Is04Reply : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        return it[0].toUnsignedInt() == 0x04
    }
}
