package com.galbevel.hpb

import app.api.ebike.toUnsignedInt
import za.g

private object IsOpcode16 : (Pair<Int, ByteArray>) -> Boolean {
    override fun invoke(it: Pair<Int, ByteArray>): Boolean {
        // 0x10 is 16 decimal; only the decoded bytes are tested.
        return g.B(it.second).toUnsignedInt() == 0x10
    }
}
