/*
 * Checks whether a connected remote device needs an upgrade for the fixed target detail. It logs
 * the remote first and hands the check to the model's firmware update delegate.
 */
package com.galbevel.hpb

import app.model.ConnectedRemoteDevice
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import logging.Logger
import reactive.EbikeSetupViewState

internal class RescueUpgradeTargetMapper(
    private val model: BleViewModel,
    private val detail: UpgradeTargetDetail
) : (ConnectedRemoteDevice) -> EbikeSetupViewState<out UpgradeTargetDetail> {
    override fun invoke(connectedRemote: ConnectedRemoteDevice): EbikeSetupViewState<out UpgradeTargetDetail> {
        Logger.debug("check SmartGateway connected remotes: $connectedRemote")

        return model.firmwareUpdateDelegate.checkRemoteUpgrade(detail, connectedRemote)
    }
}
