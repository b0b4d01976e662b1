/*
 * Disconnects the manager from the device only when the emitted result is true; false leaves the
 * connection open.
 */
package com.galbevel.hpb

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class DisconnectOnSuccess(private val manager: GEVFWUpdateManager) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        disconnectOnSuccess(success)
    }

    private fun disconnectOnSuccess(b: Boolean) {
        if (b) {
            manager.disconnectGEV()
        }
    }
}
