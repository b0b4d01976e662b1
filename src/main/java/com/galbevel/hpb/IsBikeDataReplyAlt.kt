package com.galbevel.hpb

import app.api.ebike.toUnsignedInt
import za.g

private object IsBikeDataReplyAlt : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        // Short-circuit: frames that are not 20 bytes long never reach g.B.
        return it.size == 20 && g.B(it).toUnsignedInt() == 0xfc
    }
}
