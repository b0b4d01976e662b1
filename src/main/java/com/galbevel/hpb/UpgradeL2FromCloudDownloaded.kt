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
        // SyncDriveCloudAvailable targets go through syncDriveUseCase with model.upgradeCallback.
        // Every other target takes the direct L2 path, always with activeItem set to null.
        if (detail is UpgradeTargetDetail.SyncDriveCloudAvailable) {
            model.syncDriveUseCase.delegateToLegacyUpgrade(
                syncDrive = detail,
                firmware = firmware,
                manager = manager,
                callback = model.upgradeCallback
            )
        } else {
            model.upgradeL2WithFirmware(detail = detail, activeItem = null, bytes = firmware, manager = manager)
        }
    }

}
