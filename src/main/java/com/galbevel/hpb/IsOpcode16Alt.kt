package com.galbevel.hpb

import app.api.ebike.toUnsignedInt
import za.g

private object IsOpcode16Alt : (Pair<Int, ByteArray>) -> Boolean {
    override fun invoke(it: Pair<Int, ByteArray>): Boolean {
        // Matches 0x10 (16) in the decoded bytes; the length in first is ignored.
        return g.B(it.second).toUnsignedInt() == 0x10
    }
}
