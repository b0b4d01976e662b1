package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import logging.Logger
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

// Inner listener from upgradeL2FromCloud()
internal class UpgradeL2FromCloudDownloaded(
    private val detail: UpgradeTargetDetail,
    private val model: BleViewModel,
    private val manager: GEVFWNewUpdateManager,
) : (ByteArray) -> Unit {

    override fun invoke(firmware: ByteArray) {
        Logger.log("Download success, ready to upgrade firmware to " + detail + ", firmware size: " + firmware.size)
        // SyncDriveCloudAvailable targets go through syncDriveUseCase with the model's progress.
        // Every other target takes the direct L2 path, always without a PIC image.
        if (detail is UpgradeTargetDetail.SyncDriveCloudAvailable) {
            model.syncDriveUseCase.delegateToLegacyUpgrade(
                target = detail,
                firmware = firmware,
                legacyL2Delegate = manager,
                upgradeProgress = model.progressLiveData
            )
        } else {
            model.delegateToLegacyUpgradeL2Mcu(model = detail, pic = null, rom = firmware, legacyL2Delegate = manager)
        }
    }

}
