package com.galbevel.hpb

import t.c.d0.a
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager

/**
 * Runs three steps in a fixed order: disconnect, then close, then closeGatt.
 */
class GevDisconnectAction(val manager: GEVFWUpdateManager) : a {
    override fun run() {
        manager.disconnect()
        manager.close()
        manager.closeGatt()
    }
}
