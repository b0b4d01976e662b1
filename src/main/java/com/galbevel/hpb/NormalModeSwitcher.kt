/*
 * Maps a connection flag to an observable: true returns GEVManager's normal-mode source. False
 * throws NotConnectedException, which Rx operators deliver downstream as an error.
 */
package com.galbevel.hpb

import io.reactivex.functions.Function
import io.reactivex.ObservableSource

import tw.com.prinevia.bluetoothcore.device.manager.GEVManager

object NormalModeSwitcher : Function<Boolean, ObservableSource<out Boolean>> {
    override fun apply(connected: Boolean): ObservableSource<out Boolean> =
            if (connected) GEVManager.getInstance().intoNormalMode() else throw ReactiveStatefulConnection.NotConnectedException()
}
