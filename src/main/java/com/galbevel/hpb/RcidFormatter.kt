package com.galbevel.hpb

import app.ride.core.toUnsignedValue

// binary string form
object RcidFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence {
        // Gives no leading zeros; for example, 5 gives "101".
        return value.toUnsignedValue().toString(2)
    }
}
