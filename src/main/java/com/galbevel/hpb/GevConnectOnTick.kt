package com.galbevel.hpb

import p9.q_2

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class GevConnectOnTick(
    private val manager: GEVFWUpdateManager,
    private val model: BleViewModel
) : (Long) -> q_2<out Boolean> {

    /**
     * The device is looked up again on every tick from the model's current device info.
     */
    override fun invoke(it: Long): q_2<out Boolean> {
        val device = model.bleClient()
            .b(model.deviceInfo().q())
            .d()
        return manager.connectGEV(device)
    }
}
