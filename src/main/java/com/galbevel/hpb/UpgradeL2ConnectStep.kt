/*
 * Ignores its Long argument and connects the update manager to the stored current device,
 * returning the manager's connection-result stream.
 */
package com.galbevel.hpb

import io.reactivex.ObservableSource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2ConnectStep(
    private val manager: GEVFWNewUpdateManager,
    private val model: BleViewModel,
) : (Long) -> ObservableSource<out Boolean> {
    override fun invoke(it: Long): ObservableSource<out Boolean> {
        // The MAC address is read from preferenceStore on each call, so it is whatever is stored
        // when this runs.
        val bluetoothDevice = model.rxBleClient.getBleDevice(model.preferenceStore.currentConnectedMacAddress).bluetoothDevice
        return manager.connectGEV(bluetoothDevice)
    }
}
