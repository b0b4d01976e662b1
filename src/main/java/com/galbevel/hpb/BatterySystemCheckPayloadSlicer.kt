/*
 * Returns a copy of a packet minus its first two bytes.
 */
package com.galbevel.hpb

internal object BatterySystemCheckPayloadSlicer : (ByteArray) -> ByteArray {
    override fun invoke(it: ByteArray) = it.copyOfRange(2, it.size)
}
