/*
 * Runs after the picture stage. On success it waits 5000 ms and then starts the L2 firmware update
 * through UpgradeL2ProgressStep. On failure it returns an error stream carrying
 * UiMcuL2UpgradeFailureException, and no update is started.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableSource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2PictureGate(
    private val manager: GEVFWNewUpdateManager,
    private val firmware: ByteArray,
    private val model: BleViewModel,
    private val detail: UpgradeTargetDetail,
) : (Boolean) -> ObservableSource<out Boolean> {
    override fun invoke(updatePictureSuccessfully: Boolean): ObservableSource<out Boolean> {
        return if (updatePictureSuccessfully) {
            val unit = TimeUnit.MILLISECONDS
            // Observable.timer emits a single 0L after the delay, on RxJava's computation
            // scheduler by default, and flatMap passes it to UpgradeL2ProgressStep, which ignores
            // it.
            Observable.timer(5000L, unit).flatMap(UpgradeL2ProgressStep(manager, firmware, model, detail)::invoke)
        } else {
            Observable.error(BleViewModel.UiMcuL2UpgradeFailureException("Upgrade L2 picture failed."))
        }
    }
}
