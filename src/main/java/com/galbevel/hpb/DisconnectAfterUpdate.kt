/*
 * Disconnects the manager from the device after every emitted result, whether it is true or false.
 */
package com.galbevel.hpb

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class DisconnectAfterUpdate(private val manager: GEVFWUpdateManager) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        disconnectAfterUpdate(result)
    }

    private fun disconnectAfterUpdate(b: Boolean) {
        manager.disconnectGEV()
    }
}
