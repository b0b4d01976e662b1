/*
 * On true, replaces the manager's delegate with an UpdateProgressListener, so didUpdate(40) shows
 * 70; false keeps the current delegate.
 */
package com.galbevel.hpb

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class SwitchDelegateToProgress(
    private val manager: GEVFWUpdateManager,
    private val model: BleViewModel
) : (Boolean) -> Unit {

    override fun invoke(b1: Boolean) {
        if (b1) {
            manager.delegate = null
            manager.delegate = UpdateProgressListener(model)
        }
    }
}
