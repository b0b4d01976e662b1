/*
 * Turns a connection flag into an MCU firmware update. When connected, it starts the update and
 * disconnects after a true result; otherwise it emits an error.
 */
package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType

class McuUpdateAndDisconnectMapper(val manager: GEVFWUpdateManager, val bytes: ByteArray) :
    Function<Boolean, ObservableSource<out Boolean>> {
    override fun apply(isConnected: Boolean): ObservableSource<out Boolean> {
        return if (isConnected) {
            // Copies the byte array into a new ArrayList of boxed bytes for startUpdate.
            manager.startUpdate(ArrayList(bytes.toList()), UIMcuUpdateType.MCU)
                .doOnNext { updatePictureSuccessfully ->
                    if (updatePictureSuccessfully) {
                        // Only a true emission calls disconnectGEV; false values pass through
                        // without it.
                        manager.disconnectGEV()
                    }
                }
        } else {
            // The failure is handed to Observable.error and nothing is sent to the device.
            Observable.error(BleViewModel.UiMcuL1UpgradeFailureException("Can not establish connection."))
        }
    }
}
