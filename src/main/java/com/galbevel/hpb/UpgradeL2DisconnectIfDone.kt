/*
 * Disconnects the manager when it receives true; false leaves the connection as it is.
 */
package com.galbevel.hpb

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2DisconnectIfDone(
    private val manager: GEVFWNewUpdateManager,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            manager.disconnectGEV()
        }
    }
}
