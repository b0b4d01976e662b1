/*
 * Accepts packets whose first unsigned byte is 0x15; empty arrays throw.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt

internal object TorlaNixSystemCheckPredicate : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray) = it.first().toUnsignedInt() == 0x15
}
