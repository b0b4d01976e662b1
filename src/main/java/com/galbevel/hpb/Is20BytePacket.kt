/*
 * Predicate true only for byte arrays exactly 20 bytes long.
 */
package com.galbevel.hpb

internal class Is20BytePacket : (ByteArray) -> Boolean {
    companion object {
        val instance = Is20BytePacket()
    }

    override fun invoke(p: ByteArray): Boolean = p.size == 20
}
