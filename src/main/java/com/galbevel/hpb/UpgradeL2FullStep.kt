/*
 * Given a connection result, starts the L2 firmware update with the type that model.getUpdateType
 * picks for the target. Each result is then handed to UpgradeL2DisconnectAfterUpdate. When not
 * connected, it returns an error stream carrying UiMcuL2UpgradeFailureException.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import io.reactivex.Observable
import io.reactivex.ObservableSource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2FullStep(
    private val manager: GEVFWNewUpdateManager,
    private val firmware: ByteArray,
    private val model: BleViewModel,
    private val detail: UpgradeTargetDetail,
) : (Boolean) -> ObservableSource<out Boolean> {
    override fun invoke(isConnected: Boolean): ObservableSource<out Boolean> {
        return if (isConnected)
            // startUpdate gets an ArrayList copy of the firmware bytes, and doOnNext only adds the
            // disconnect check, so each Boolean still flows on downstream.
            manager.startUpdate(ArrayList(firmware.toList()), model.getUpdateType(detail))
                .doOnNext(UpgradeL2DisconnectAfterUpdate(detail, manager)::invoke)
        else
            Observable.error(BleViewModel.UiMcuL2UpgradeFailureException("Can not establish connection."))
    }
}
