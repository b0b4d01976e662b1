package com.galbevel.hpb

import p9.q_2
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2ConnectOnly(
    private val manager: GEVFWNewUpdateManager,
    private val model: BleViewModel,
) : (Long) -> q_2<out Boolean> {
    override fun invoke(it: Long): q_2<out Boolean> {
        // The Long argument is unused. The device is looked up again from the selected MAC on each
        // call.
        val bluetoothDevice = model.bleClient.forMac(model.selectedDevice().macAddress()).bluetoothDevice
        return manager.connectGEV(bluetoothDevice)
    }
}
