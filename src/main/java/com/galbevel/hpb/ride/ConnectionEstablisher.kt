package com.galbevel.hpb.ride

import p.k.a.k0.d
import t.c.d0.g

/**
 * The connection disposable is registered with statefulConnection, so it is disposed with its
 * others.
 */
class ConnectionEstablisher(prefix: String, private val service: RideService) : g<d> {
    override fun accept(it: d) {
        service.statefulConnection.addDisposable(
                service.statefulConnection.establishConnection(it.bleDevice.macAddress, false, true)
        )
    }
}
