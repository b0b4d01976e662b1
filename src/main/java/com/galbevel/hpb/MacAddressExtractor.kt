package com.galbevel.hpb

import com.polidea.rxandroidble2.scan.ScanResult

import io.reactivex.functions.Function

/**
 * Keeps only the address string from each d value.
 */
object MacAddressExtractor : Function<ScanResult, String> {
    // mac address of the scanned device
    override fun apply(it: ScanResult) = it.bleDevice.macAddress
}
