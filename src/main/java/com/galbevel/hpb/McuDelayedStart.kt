/*
 * Ignores the incoming flag, waits 5000 ms, then hands off to McuStarter, so the MCU update with
 * the given firmware begins only after that pause.
 */
package com.galbevel.hpb

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.ObservableSource

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

internal class McuDelayedStart(
    private val manager: GEVFWUpdateManager,
    private val firmware: ByteArray
) : (Boolean) -> ObservableSource<out Boolean> {

    override fun invoke(it: Boolean): ObservableSource<out Boolean> {
        return Observable.timer(5000, TimeUnit.MILLISECONDS)
            .flatMap(McuStarter(manager, firmware)::invoke)
    }
}
