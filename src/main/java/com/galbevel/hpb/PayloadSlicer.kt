package com.galbevel.hpb

// Drops the first two bytes of a packet
internal class PayloadSlicer : (ByteArray) -> ByteArray {
    companion object {
        val instance = PayloadSlicer()
    }

    /**
     * Needs at least two bytes: size 2 yields empty, shorter throws.
     */
    override fun invoke(p: ByteArray): ByteArray = p.copyOfRange(2, p.size)
}
