package com.galbevel.hpb

import app.api.ebike.toUnsignedInt
import za.g

private object IsBikeData : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        // The size check comes first, so g.B only sees 20-byte frames.
        return it.size == 20 && g.B(it).toUnsignedInt() == 0xfc
    }
}
