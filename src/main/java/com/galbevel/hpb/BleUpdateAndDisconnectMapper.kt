package com.galbevel.hpb

import t.c.q_2
import t.c.d0.i
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIBleUpdateType

/**
 * The Boolean input is ignored, so the update starts whether or not a link exists.
 */
class BleUpdateAndDisconnectMapper(
    val manager: GEVFWUpdateManager,
    val list: ArrayList<Byte>,
    val type: UIBleUpdateType
) : i<Boolean, q_2<out Boolean>> {
    override fun apply(it: Boolean): q_2<out Boolean> {
        return manager.startUpdate(list, null, type)
            .V {
                manager.disconnectGEV()
            }
    }
}
