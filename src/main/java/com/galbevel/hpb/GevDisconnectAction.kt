/*
 * Action that shuts down the update manager by calling disconnect, close and closeGatt, in that
 * order.
 */
package com.galbevel.hpb

import io.reactivex.functions.Action
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

class GevDisconnectAction(val manager: GEVFWUpdateManager) : Action {
    override fun run() {
        manager.disconnect()
        manager.close()
        manager.closeGatt()
    }
}
