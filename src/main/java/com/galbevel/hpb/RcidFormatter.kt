/*
 * Renders toUnsignedValue's result in base 2 without zero padding, so the width varies with the
 * value.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt as toUnsignedValue

// binary string form
object RcidFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence {
        return value.toUnsignedValue().toString(2)
    }
}
