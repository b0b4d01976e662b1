/*
 * Receives the result of an L2 update and disconnects the manager only when the update succeeded
 * and the target is not a smart-gateway target.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.isSmartGatewayTarget
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import logging.Logger
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

internal class UpgradeL2DisconnectAfterUpdate(
    private val detail: UpgradeTargetDetail,
    private val manager: GEVFWNewUpdateManager,
) : (Boolean) -> Unit {
    override fun invoke(updateL2Successfully: Boolean) {
        // Smart-gateway targets stay connected after success, and a false result never disconnects
        // any target.
        if (updateL2Successfully && !detail.isSmartGatewayTarget()) {
            Logger.log("disconnect after updateL2Successfully: $updateL2Successfully")
            manager.disconnectGEV()
        }
    }
}
