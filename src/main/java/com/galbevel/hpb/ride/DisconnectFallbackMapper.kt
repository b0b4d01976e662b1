package com.galbevel.hpb.ride

import b0.e.a
import com.galbevel.hpb.shared.model.Td23
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import t.c.d0.i
import t.c.f

/**
 * Turns a BLE disconnect into a default Td23 via f.M. Any other throwable goes to f.A unchanged.
 */
object DisconnectFallbackMapper : i<Throwable, a<out Td23>> {
    override fun apply(it: Throwable): a<out Td23> {
        return when (it) {
            // DO NOT RAISE ERROR WHEN BLE DISCONNECTED
            is BleDisconnectedException -> f.M(Td23())
            // OTHER CASE, RAISE ERROR
            else -> f.A(it)
        }
    }
}
