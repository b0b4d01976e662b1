/*
 * Ignores the tick value and asks the manager to connect to the Bluetooth device whose MAC address
 * is stored as currently connected, returning the manager's connection result stream.
 */
package com.galbevel.hpb

import io.reactivex.ObservableSource

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class ConnectDeviceOnTick(
    private val manager: GEVFWUpdateManager,
    private val model: BleViewModel
) : (Long) -> ObservableSource<out Boolean> {

    override fun invoke(it: Long): ObservableSource<out Boolean> = manager.connectGEV(
        model
            .rxBleClient
            .getBleDevice(model.preferenceStore.currentConnectedMacAddress)
            .bluetoothDevice
    )
}
