/*
 * Starts an MCU firmware update through GEVFWUpdateManager when the incoming flag says the device
 * is connected, and otherwise returns an Observable that only signals an error.
 */
package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.ObservableSource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType

private class UpgradeToL2CompatibleMcuLambda(
    private val manager: GEVFWUpdateManager,
    private val firmware: ByteArray
) : (Boolean) -> ObservableSource<out Boolean> {
    override fun invoke(isConnected: Boolean): ObservableSource<out Boolean> {
        // The update starts only when connected; otherwise a UiMcuL1UpgradeFailureException is
        // passed to Observable.error and no update is attempted.
        return if (isConnected) {
            // The firmware is copied into a new ArrayList of boxed bytes for startUpdate, so the
            // caller's array is not handed over.
            manager.startUpdate(
                ArrayList(firmware.toList()),
                UIMcuUpdateType.MCU
            ).doOnNext(DisconnectOnSuccess(manager))
        } else {
            val exception = BleViewModel.UiMcuL1UpgradeFailureException("Can not establish connection.")
            // The exception is delivered to subscribers through onError instead of being thrown
            // from invoke.
            Observable.error(exception)
        }
    }
}
