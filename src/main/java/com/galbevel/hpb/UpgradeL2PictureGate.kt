package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import java.util.concurrent.TimeUnit
import p9.n_2
import p9.q_2
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2PictureGate(
    private val manager: GEVFWNewUpdateManager,
    private val bs: ByteArray,
    private val model: BleViewModel,
    private val detail: UpgradeTargetDetail,
) : (Boolean) -> q_2<out Boolean> {
    override fun invoke(updatePictureSuccessfully: Boolean): q_2<out Boolean> {
        // The main L2 update is reached only after the picture update returned true. On false,
        // UpgradeL2ProgressStep is never built.
        return if (updatePictureSuccessfully) {
            val unit = TimeUnit.MILLISECONDS
            n_2.v1(5000L, unit).l0(UpgradeL2ProgressStep(manager, bs, model, detail)::invoke)
        } else {
            n_2.f0(BleViewModel.UiMcuL2UpgradeFailureException("Upgrade L2 picture failed."))
        }
    }
}
