package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

private object IsBikeDataReplyAlt : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        // Short-circuit: frames that are not 20 bytes long never reach first().
        return it.size == 20 && it.first().toUnsignedInt() == 0xfc
    }
}
