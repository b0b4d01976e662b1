package com.galbevel.hpb

import java.util.concurrent.TimeUnit

import p9.n_2
import p9.q_2

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class McuDelayedStart(
    private val manager: GEVFWUpdateManager,
    private val bs: ByteArray
) : (Boolean) -> q_2<out Boolean> {

    override fun invoke(it: Boolean): q_2<out Boolean> {
        // Waits 5000 ms before starting the MCU update, and the incoming Boolean is ignored.
        return n_2.v1(5000, TimeUnit.MILLISECONDS)
            .l0(McuStarter(manager, bs))
    }
}
