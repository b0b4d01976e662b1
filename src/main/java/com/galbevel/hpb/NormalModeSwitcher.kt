package com.galbevel.hpb

import t.c.d0.i
import t.c.q_2

import tw.com.prinevia.bluetoothcore.device.manager.GEVManager

object NormalModeSwitcher : i<Boolean, q_2<out Boolean>> {
    /**
     * Throws NotConnectedException when not connected, so no normal-mode request is made.
     */
    override fun apply(connected: Boolean): q_2<out Boolean> =
            if (connected) GEVManager.getInstance().intoNormalMode() else throw ReactiveStatefulConnection.NotConnectedException()
}
