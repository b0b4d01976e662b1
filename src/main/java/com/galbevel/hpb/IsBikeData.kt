package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

private object IsBikeData : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        // The size check comes first, so first() only sees 20-byte frames.
        return it.size == 20 && it.first().toUnsignedInt() == 0xfc
    }
}
