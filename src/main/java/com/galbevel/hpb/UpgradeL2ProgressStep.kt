/*
 * Starts the L2 firmware update from an ArrayList copy of the firmware bytes. It disconnects the
 * manager as soon as an emission reports true, with no check on the target kind.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import io.reactivex.ObservableSource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2ProgressStep(
    private val manager: GEVFWNewUpdateManager,
    private val firmware: ByteArray,
    private val model: BleViewModel,
    private val detail: UpgradeTargetDetail,
) : (Long) -> ObservableSource<out Boolean> {
    override fun invoke(it: Long): ObservableSource<out Boolean> {
        // The Long argument is unused. The update type is chosen per target through
        // model.getUpdateType(detail).
        return manager.startUpdate(ArrayList(firmware.toList()), model.getUpdateType(detail))
            .doOnNext(UpgradeL2DisconnectIfDone(manager)::invoke)
    }
}
