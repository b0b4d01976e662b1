/*
 * On a true connection result, installs a new FirmwareProgressDelegate so update progress reaches
 * the model; false leaves the existing delegate untouched.
 */
package com.galbevel.hpb

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2DelegateSetter(
    private val manager: GEVFWNewUpdateManager,
    private val model: BleViewModel,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            manager.delegate = null
            manager.delegate = FirmwareProgressDelegate(model)
        }
    }
}
