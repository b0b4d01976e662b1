/*
 * On a timer tick, boxes the firmware bytes into an ArrayList, starts an MCU-type update on the
 * manager and disconnects whenever that stream emits true.
 */
package com.galbevel.hpb

import java.util.ArrayList

import io.reactivex.ObservableSource

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType

internal class McuStarter(
    private val manager: GEVFWUpdateManager,
    private val firmware: ByteArray
) : (Long) -> ObservableSource<out Boolean> {

    override fun invoke(it: Long) =
        manager.startUpdate(
            ArrayList(firmware.toList()),
            UIMcuUpdateType.MCU
        ).doOnNext(McuDisconnectOnSuccess(manager))
}
