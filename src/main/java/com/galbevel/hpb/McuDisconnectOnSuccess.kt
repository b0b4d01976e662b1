/*
 * Used by McuStarter: each true value from the update stream disconnects the manager; false values
 * do nothing.
 */
package com.galbevel.hpb

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class McuDisconnectOnSuccess(private val manager: GEVFWUpdateManager) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        disconnectOnSuccess(success)
    }

    private fun disconnectOnSuccess(b: Boolean) {
        if (b) {
            manager.disconnectGEV()
        }
    }
}
