package com.galbevel.hpb.ride

import com.polidea.rxandroidble2.scan.ScanResult as d
import io.reactivex.functions.Predicate

/**
 * Passes only scan results whose MAC equals the preference store's currentConnectedMacAddress,
 * read anew for each result.
 */
class MacAddressMatchFilter(prefix: String, private val service: RideService) : Predicate<d> {
    override fun test(it: d): Boolean {
        return it.bleDevice.macAddress == service.preferenceStore.currentConnectedMacAddress
    }
}
