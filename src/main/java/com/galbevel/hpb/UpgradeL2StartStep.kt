package com.galbevel.hpb

import p9.n_2
import p9.q_2
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType

internal class UpgradeL2StartStep(
    private val manager: GEVFWNewUpdateManager,
    private val bs: ByteArray,
) : (Boolean) -> q_2<out Boolean> {
    override fun invoke(isConnected: Boolean): q_2<out Boolean> {
        return if (isConnected)
            // The firmware bytes are copied into a new ArrayList. The update type is always
            // PIC_MCU here, whatever the target.
            manager.startUpdate(ArrayList(bs.toList()), UIMcuUpdateType.PIC_MCU)
        else
            n_2.f0(BleViewModel.UiMcuL1UpgradeFailureException("Can not establish connection."))
    }
}
