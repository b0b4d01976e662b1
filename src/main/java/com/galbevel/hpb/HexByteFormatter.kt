/*
 * Formats a byte as two lowercase hex digits; -1 gives ff.
 */
package com.galbevel.hpb

internal class HexByteFormatter : (Byte) -> CharSequence {
    companion object {
        val instance = HexByteFormatter()
    }

    override fun invoke(p: Byte): CharSequence = "%02x".format(p)
}
