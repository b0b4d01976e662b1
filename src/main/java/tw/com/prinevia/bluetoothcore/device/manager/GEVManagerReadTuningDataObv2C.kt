package tw.com.prinevia.bluetoothcore.device.manager

import t.c.o_2
import t.c.p_2
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.model.gev.TuningData

/**
 * Reads tuning data into the caller's `tuningData` and passes it on only when send() succeeds.
 */
class GEVManagerReadTuningDataObv2C(val manager: GEVManager, val tuningData: TuningData) : p_2<TuningData> {
    override fun subscribe(it: o_2<TuningData>) {

        val command = manager.createCommand(
                EGEVGeneralCommand.READ_TUNING_DATA.create().toByteArray(),
                GEVManagerReadTuningDataObv2CCommand(this))
        val success = command.send()
        if (success) {
            it.c(tuningData)
        } else {
            it.a(RuntimeException("Read Tuning no response"))
        }
        // Deregistering and closing follow the result, whatever it was.
        manager.awaitingResponseCommands?.remove(command)
        command.close()
        it.onComplete()
    }
}
