package com.galbevel.hpb

import app.ride.core.toUnsignedValue

import t.c.d0.k

object Code21Filter : k<ByteArray> {
    /**
     * Passes only responses whose last byte, as an unsigned value, equals 21. An empty array
     * throws.
     */
    override fun test(response: ByteArray) = response.last().toUnsignedValue() == 21
}
