package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

// Matches packets whose last byte, read unsigned, equals the expected index
internal class PacketIndexMatcher(private val index: Int) : (ByteArray) -> Boolean {
    /**
     * An empty array throws; byte 0xFF reads as 255, not -1.
     */
    override fun invoke(p: ByteArray): Boolean = p.last().toUnsignedInt() == index
}
