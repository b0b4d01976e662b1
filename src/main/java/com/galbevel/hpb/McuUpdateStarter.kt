/*
 * Starts a PIC_MCU firmware update only if the incoming flag says the device is connected, and
 * disconnects after a true result from the update stream. When not connected it returns an error
 * stream instead, so no update is attempted.
 */
package com.galbevel.hpb

import java.util.ArrayList

import io.reactivex.Observable
import io.reactivex.ObservableSource

import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType

internal class McuUpdateStarter(
    private val manager: GEVFWUpdateManager,
    private val firmware: ByteArray
) : (Boolean) -> ObservableSource<out Boolean> {

    override fun invoke(isConnected: Boolean) =
        when {
            isConnected -> with(
                manager.startUpdate(
                    ArrayList(firmware.toList()),
                    UIMcuUpdateType.PIC_MCU
                )
            ) {
                doOnNext(DisconnectOnSuccess(manager))
            }

            else -> Observable.error(BleViewModel.UiMcuL1UpgradeFailureException("Can not establish connection."))
        }
}
