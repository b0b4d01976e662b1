/*
 * True when the decoded payload's first unsigned byte is 0x10; first() throws on empty payloads.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

private object IsOpcode16 : (Pair<Int, ByteArray>) -> Boolean {
    override fun invoke(it: Pair<Int, ByteArray>): Boolean {
        return it.second.first().toUnsignedInt() == 0x10
    }
}
