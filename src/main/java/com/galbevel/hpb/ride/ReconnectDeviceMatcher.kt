/*
 * Accepts a scanned device only when its name equals the MAC address stored as currently
 * connected.
 */
package com.galbevel.hpb.ride

import app.model.BleScanDevice

private class ReconnectDeviceMatcher(private val service: RideService) : (BleScanDevice) -> Boolean {
    override fun invoke(device: BleScanDevice): Boolean {
        return device.name == service.preferenceStore.currentConnectedMacAddress
    }
}
