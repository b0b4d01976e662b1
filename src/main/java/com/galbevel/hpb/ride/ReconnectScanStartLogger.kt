/*
 * Logs the ride_reconnect_start_scanning analytics event, with no parameters, whenever it receives
 * a scan Disposable.
 */
package com.galbevel.hpb.ride

import io.reactivex.disposables.Disposable

private class ReconnectScanStartLogger(private val service: RideService) : (Disposable) -> Unit {
    override fun invoke(scan: Disposable) {
        service.analytics.logEvent("ride_reconnect_start_scanning", null)
    }
}
