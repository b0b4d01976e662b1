/*
 * Maps an incoming Boolean, which is never read, to a firmware update started on the manager with
 * the byte list and type.
 */
package com.galbevel.hpb

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIBleUpdateType

class BleUpdateAndDisconnectMapper(
    val manager: GEVFWUpdateManager,
    val list: ArrayList<Byte>,
    val type: UIBleUpdateType
) : Function<Boolean, ObservableSource<out Boolean>> {
    override fun apply(it: Boolean): ObservableSource<out Boolean> {
        return manager.startUpdate(list, null, type)
            .doOnNext {
                // Runs for every value the update emits, whether true or false.
                manager.disconnectGEV()
            }
    }
}
