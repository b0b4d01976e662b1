package com.galbevel.hpb

import p9.n
import io.reactivex.rxjava3.core.ObservableSource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType

private class UpgradeToL2CompatibleMcuLambda(
    private val manager: GEVFWUpdateManager,
    private val bs: ByteArray
) : (Boolean) -> ObservableSource<out Boolean> {
    override fun invoke(isConnected: Boolean): ObservableSource<out Boolean> {
        // The update starts only when connected; otherwise a UiMcuL1UpgradeFailureException is
        // passed to n.f0 and no update is attempted.
        return if (isConnected) {
            manager.startUpdate(
                ArrayList(bs.toList()),
                UIMcuUpdateType.MCU
            ).Y(DisconnectOnSuccess(manager))
        } else {
            val exception = BleViewModel.UiMcuL1UpgradeFailureException("Can not establish connection.")
            n.f0(exception)
        }
    }
}
