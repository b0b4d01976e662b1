/*
 * Reads tuning data as an RxJava source. subscribe sends READ_TUNING_DATA with
 * GEVManagerReadTuningDataObv2CCommand as handler, and that handler writes decoded ASMO levels
 * into the shared tuningData. On success that same object is emitted; otherwise an error is
 * emitted. Completion follows in both cases.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.model.gev.TuningData

class GEVManagerReadTuningDataObv2C(val manager: GEVManager, val tuningData: TuningData) : ObservableOnSubscribe<TuningData> {
    override fun subscribe(it: ObservableEmitter<TuningData>) {

        // Unlike the other reads here, this uses createCommand's two-argument form without naming
        // a write characteristic.
        val command = manager.createCommand(
                EGEVGeneralCommand.READ_TUNING_DATA.create().toByteArray(),
                GEVManagerReadTuningDataObv2CCommand(this))
        val success = command.send()
        if (success) {
            it.onNext(tuningData)
        } else {
            it.onError(RuntimeException("Read Tuning no response"))
        }
        manager.awaitingResponseCommands?.remove(command)
        command.close()
        it.onComplete()
    }
}
