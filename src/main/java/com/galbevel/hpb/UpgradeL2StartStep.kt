/*
 * Given a connection result, starts a firmware update with the fixed PIC_MCU type. When not
 * connected, it returns an error stream carrying UiMcuL1UpgradeFailureException.
 */
package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.ObservableSource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType

internal class UpgradeL2StartStep(
    private val manager: GEVFWNewUpdateManager,
    private val firmware: ByteArray,
) : (Boolean) -> ObservableSource<out Boolean> {
    override fun invoke(isConnected: Boolean): ObservableSource<out Boolean> {
        return if (isConnected)
            // Unlike the L2 steps, the update type here is fixed instead of coming from
            // model.getUpdateType, and no disconnect is attached to the result stream.
            manager.startUpdate(ArrayList(firmware.toList()), UIMcuUpdateType.PIC_MCU)
        else
            Observable.error(BleViewModel.UiMcuL1UpgradeFailureException("Can not establish connection."))
    }
}
