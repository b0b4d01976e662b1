/*
 * Connects to each scanned BLE device by its MAC address, handing the returned disposable to
 * statefulConnection to hold.
 */
package com.galbevel.hpb.ride

import com.polidea.rxandroidble2.scan.ScanResult as d
import io.reactivex.functions.Consumer

class ConnectionEstablisher(prefix: String, private val service: RideService) : Consumer<d> {
    override fun accept(it: d) {
        service.statefulConnection.addDisposable(
                service.statefulConnection.establishConnection(it.bleDevice.macAddress, false)
        )
    }
}
