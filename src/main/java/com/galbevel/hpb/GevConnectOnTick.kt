/*
 * On each tick, whose value is ignored, looks up the device by the stored current MAC address and
 * returns the manager's connectGEV stream for it.
 */
package com.galbevel.hpb

import io.reactivex.ObservableSource

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class GevConnectOnTick(
    private val manager: GEVFWUpdateManager,
    private val model: BleViewModel
) : (Long) -> ObservableSource<out Boolean> {

    override fun invoke(it: Long): ObservableSource<out Boolean> {
        val device = model.rxBleClient
            .getBleDevice(model.preferenceStore.currentConnectedMacAddress)
            .bluetoothDevice
        return manager.connectGEV(device)
    }
}
