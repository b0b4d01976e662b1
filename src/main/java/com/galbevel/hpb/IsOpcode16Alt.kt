/*
 * Same check as IsOpcode16: first decoded byte equals 0x10, and an empty payload throws.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

private object IsOpcode16Alt : (Pair<Int, ByteArray>) -> Boolean {
    override fun invoke(it: Pair<Int, ByteArray>): Boolean {
        return it.second.first().toUnsignedInt() == 0x10
    }
}
