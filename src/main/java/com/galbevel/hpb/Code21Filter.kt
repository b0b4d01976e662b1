/*
 * Passes only responses whose last byte, through toUnsignedValue, equals 21; empty arrays throw.
 */
package com.galbevel.hpb

import app.api.ebike.toUnsignedInt as toUnsignedValue

import io.reactivex.functions.Predicate

object Code21Filter : Predicate<ByteArray> {
    override fun test(response: ByteArray) = response.last().toUnsignedValue() == 21
}
