/*
 * Disconnects the manager from the device only for a true result; a false result is ignored and
 * the connection stays.
 */
package com.galbevel.hpb

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class McuDisconnectAfterSwitch(private val manager: GEVFWUpdateManager) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        disconnectOnSuccess(success)
    }

    private fun disconnectOnSuccess(b: Boolean) {
        if (b) {
            manager.disconnectGEV()
        }
    }
}
