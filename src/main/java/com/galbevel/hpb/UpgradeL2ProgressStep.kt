package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import io.reactivex.rxjava3.core.ObservableSource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2ProgressStep(
    private val manager: GEVFWNewUpdateManager,
    private val bs: ByteArray,
    private val model: BleViewModel,
    private val detail: UpgradeTargetDetail,
) : (Long) -> ObservableSource<out Boolean> {
    override fun invoke(it: Long): ObservableSource<out Boolean> {
        // The Long argument is unused. The update type is chosen per target through
        // model.updateTypeFor(detail).
        return manager.startUpdate(ArrayList(bs.toList()), model.updateTypeFor(detail))
            .Y(UpgradeL2DisconnectIfDone(manager)::invoke)
    }
}
