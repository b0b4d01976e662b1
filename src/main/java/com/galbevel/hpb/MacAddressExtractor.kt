package com.galbevel.hpb

import p.k.a.k0.d

import io.reactivex.functions.Function

/**
 * Keeps only the address string from each d value.
 */
object MacAddressExtractor : Function<d, String> {
    // mac address of the scanned device
    override fun apply(it: d) = it.bleDevice.macAddress
}
