/*
 * True when the decoded payload's first unsigned byte is 0x32; empty payloads throw.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

private object IsOpcode50 : (Pair<Int, ByteArray>) -> Boolean {
    override fun invoke(it: Pair<Int, ByteArray>): Boolean {
        return it.second.first().toUnsignedInt() == 0x32
    }
}
