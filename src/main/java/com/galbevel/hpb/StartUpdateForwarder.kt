package com.galbevel.hpb

import java.util.ArrayList

import p9.q_2

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIBleUpdateType

internal class StartUpdateForwarder(
    private val manager: GEVFWUpdateManager,
    private val list: ArrayList<Byte>,
    private val type: UIBleUpdateType
) : (Boolean) -> q_2<out Boolean> {

    /**
     * The incoming Boolean is ignored, the second startUpdate argument is always null, and
     * DisconnectAfterUpdate is passed to Y.
     */
    override fun invoke(it: Boolean): q_2<out Boolean> {
        return manager.startUpdate(list, null, type)
            .Y(DisconnectAfterUpdate(manager))
    }
}
