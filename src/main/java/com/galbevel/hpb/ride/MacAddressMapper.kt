package com.galbevel.hpb.ride

import p.k.a.k0.d
import t.c.d0.i

/**
 * Reduces a scan result to its device's MAC address string.
 */
object MacAddressMapper : i<d, String> {
    override fun apply(it: d): String {
        return it.bleDevice.macAddress
    }
}
