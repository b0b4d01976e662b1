/*
 * Resets the model's upgrade state, then starts a cloud upgrade for the target using the given
 * manager.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class RescueFirmwareUpdateStarter(
    private val model: BleViewModel,
    private val manager: GEVFWNewUpdateManager
) : (UpgradeTargetDetail?) -> Unit {
    override fun invoke(detail: UpgradeTargetDetail?) {
        detail.applyUpgradeTarget()
    }

    private fun UpgradeTargetDetail?.applyUpgradeTarget() {
        model.resetUpgrade()
        // A null detail throws here, after the reset has already run.
        model.upgradeL2FromCloud(this!!, manager)
    }
}
