package com.galbevel.hpb

import p.k.a.k0.d

import t.c.d0.i

/**
 * Keeps only the address string from each d value.
 */
object MacAddressExtractor : i<d, String> {
    // mac address of the scanned device
    override fun apply(it: d) = it.bleDevice.macAddress
}
