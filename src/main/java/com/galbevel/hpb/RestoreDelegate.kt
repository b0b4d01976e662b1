package com.galbevel.hpb

import s9.b_2

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

/**
 * Resets the delegate of [GEVFWUpdateManager] back to [BleViewModel].
 */
internal class RestoreDelegate(
    private val manager: GEVFWUpdateManager,
    private val model: BleViewModel
) : (b_2) -> Unit {

    /**
     * The b_2 argument is ignored; the delegate is cleared, then set back to the model.
     */
    override fun invoke(subscription: b_2) {
        manager.setDelegate(null)
        manager.setDelegate(model)
    }
}
