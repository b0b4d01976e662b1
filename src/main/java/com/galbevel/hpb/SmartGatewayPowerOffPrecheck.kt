/*
 * When connected, returns the intoNormalMode stream of the GEVManager singleton. When not
 * connected, it throws NotConnectedException instead of returning an Observable.
 */
package com.galbevel.hpb

import io.reactivex.Observable
import tw.com.prinevia.bluetoothcore.device.manager.GEVManager

internal object SmartGatewayPowerOffPrecheck : (Boolean) -> Observable<out Boolean> {
    override fun invoke(isConnected: Boolean) =
        if (isConnected) {
            GEVManager.getInstance().intoNormalMode()
        } else {
            throw ReactiveStatefulConnection.NotConnectedException()
        }
}
