/*
 * Logs the upgrade target, then shuts down the new-update manager unless isForSmartGateway is true
 * for that target.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.isForSmartGateway
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import io.reactivex.functions.Action
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager

class DisconnectOnCompleteAction(val detail: UpgradeTargetDetail, val manager: GEVFWNewUpdateManager) : Action {
    override fun run() {
        timber.log.Timber.d("target is $detail ")
        if (!detail.isForSmartGateway()) {
            timber.log.Timber.d("disconnect after doOnComplete L2 upgrade")
            // Calls disconnect, close and closeGatt in that order; for a gateway target it calls
            // none of them.
            manager.disconnect()
            manager.close()
            manager.closeGatt()
        }
    }
}
