package com.galbevel.hpb

object YearMonthDayFormatter : (Byte) -> CharSequence { // hex string format
    /**
     * %02x pads to two digits, so 5 gives "05" and -1 gives "ff".
     */
    override fun invoke(value: Byte) = "%02x".format(value)
}
