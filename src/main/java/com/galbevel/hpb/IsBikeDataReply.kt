package com.galbevel.hpb

import app.api.ebike.toUnsignedInt
import za.g

private object IsBikeDataReply : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        // Requires exactly 20 bytes before g.B is checked for 0xfc.
        return it.size == 20 && g.B(it).toUnsignedInt() == 0xfc
    }
}
