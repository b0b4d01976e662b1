/*
 * Accepts a packet only when it is exactly 20 bytes long.
 */
package com.galbevel.hpb

internal object OdoMeterPacketFilter : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray) = it.size == 20
}
