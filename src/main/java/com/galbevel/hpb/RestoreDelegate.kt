package com.galbevel.hpb

import io.reactivex.rxjava3.disposables.Disposable

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

/**
 * Resets the delegate of [GEVFWUpdateManager] back to [BleViewModel].
 */
internal class RestoreDelegate(
    private val manager: GEVFWUpdateManager,
    private val model: BleViewModel
) : (Disposable) -> Unit {

    /**
     * The Disposable argument is ignored; the delegate is cleared, then set back to the model.
     */
    override fun invoke(subscription: Disposable) {
        manager.delegate = null
        manager.delegate = model
    }
}
