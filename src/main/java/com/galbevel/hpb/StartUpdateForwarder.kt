/*
 * Ignores the incoming flag and starts an update of the given type from the byte list, with null
 * as the second argument, disconnecting after every value the update emits.
 */
package com.galbevel.hpb

import java.util.ArrayList

import io.reactivex.ObservableSource

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIBleUpdateType

internal class StartUpdateForwarder(
    private val manager: GEVFWUpdateManager,
    private val list: ArrayList<Byte>,
    private val type: UIBleUpdateType
) : (Boolean) -> ObservableSource<out Boolean> {

    override fun invoke(it: Boolean): ObservableSource<out Boolean> {
        return manager.startUpdate(list, null, type)
            .doOnNext(DisconnectAfterUpdate(manager))
    }
}
