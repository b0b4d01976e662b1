package com.galbevel.hpb.ride

import p.k.a.k0.d
import io.reactivex.functions.Function

/**
 * Reduces a scan result to its device's MAC address string.
 */
object MacAddressMapper : Function<d, String> {
    override fun apply(it: d): String {
        return it.bleDevice.macAddress
    }
}
