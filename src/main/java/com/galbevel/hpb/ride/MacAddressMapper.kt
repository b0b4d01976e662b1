/*
 * Maps a BLE scan result to its device's MAC address string.
 */
package com.galbevel.hpb.ride

import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.functions.Function

object MacAddressMapper : Function<ScanResult, String> {
    override fun apply(it: ScanResult): String {
        return it.bleDevice.macAddress
    }
}
