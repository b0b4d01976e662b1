package com.galbevel.hpb

import t.c.n_2
import t.c.q_2
import t.c.d0.i
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType

class McuUpdateAndDisconnectMapper(val manager: GEVFWUpdateManager, val bytes: ByteArray) :
    i<Boolean, q_2<out Boolean>> {
    /**
     * When connected, starts an MCU update from a copy of bytes. When not connected, no update is
     * started.
     */
    override fun apply(isConnected: Boolean): q_2<out Boolean> {
        return if (isConnected) {
            // toList copies the array, so later writes to bytes do not change what is sent.
            manager.startUpdate(ArrayList(bytes.toList()), UIMcuUpdateType.MCU)
                .V { updatePictureSuccessfully ->
                    if (updatePictureSuccessfully) {
                        manager.disconnectGEV()
                    }
                }
        } else {
            // The failure is handed to n_2.b0 and nothing is sent to the device.
            n_2.b0(BleViewModel.UiMcuL1UpgradeFailureException("Can not establish connection."))
        }
    }
}
