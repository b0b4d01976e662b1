package com.galbevel.hpb

import p9.q_2

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class ConnectDeviceOnTick(
    private val manager: GEVFWUpdateManager,
    private val model: BleViewModel
) : (Long) -> q_2<out Boolean> {

    /**
     * Same lookup as GevConnectOnTick, so the device is resolved again on each tick.
     */
    override fun invoke(it: Long): q_2<out Boolean> = manager.connectGEV(
        model
            .bleClient()
            .b(model.deviceInfo().q())
            .d()
    )
}
