/*
 * Accepts packets whose first unsigned byte is 0x16; empty arrays throw.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

internal object SyncDriveSystemCheckPredicate : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray) = it.first().toUnsignedInt() == 0x16
}
