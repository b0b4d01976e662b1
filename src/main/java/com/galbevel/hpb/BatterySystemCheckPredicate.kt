/*
 * Accepts packets whose first unsigned byte is 0x17; empty arrays throw.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

internal object BatterySystemCheckPredicate : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray) = it[0].toUnsignedInt() == 0x17
}
