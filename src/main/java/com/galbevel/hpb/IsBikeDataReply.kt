package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

private object IsBikeDataReply : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        // Requires exactly 20 bytes before first() is checked for 0xfc.
        return it.size == 20 && it.first().toUnsignedInt() == 0xfc
    }
}
