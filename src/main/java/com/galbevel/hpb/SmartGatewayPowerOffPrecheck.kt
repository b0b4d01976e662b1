package com.galbevel.hpb

import com.galbevel.hpb.shared.domain.StatefulConnection
import tw.com.prinevia.bluetoothcore.device.manager.GEVManager

/**
 * A disconnected gateway throws right away instead of returning an error stream. Only a connected
 * gateway is asked to enter normal mode.
 */
internal object SmartGatewayPowerOffPrecheck : (Boolean) -> StatefulConnection<out Boolean> {
    override fun invoke(isConnected: Boolean) =
        if (isConnected) {
            GEVManager.getInstance().intoNormalMode()
        } else {
            throw ReactiveStatefulConnection.NotConnectedException()
        }
}
