package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import kotlin.jvm.internal.Ref
import t.c.o_2
import t.c.p_2
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData

/**
 * Sends READ_FACTORY_DATA once and reports through ob. `data` and `respAll` are shared with the
 * caller, so values filled in by the response handler are visible after send() returns.
 */
class GEVManagerReadFactoryDataObservableFactory(val manager: GEVManager, val respAll: Ref.ObjectRef<ArrayList<Byte>>, val data: GevFactoryData) : p_2<GevFactoryData> {
    override fun subscribe(ob: o_2<GevFactoryData>) {

        val command = manager.createCommand(
                EGEVGeneralCommand.READ_FACTORY_DATA
                        .create()
                        .toByteArray(),
                GEVManagerReadFactoryDataObvFCommand(this),
                manager.mWriteCharacteristic)
        if (GEVUtil.isDebugBuild()) {
            Log.e(GEVManager.DEBUG_TAG, "Ready to read Factory")
        }
        val success: Boolean = command.send()
        // The command is deregistered and closed on both success and failure, so it is never left
        // in awaitingResponseCommands.
        manager.awaitingResponseCommands?.remove(command)
        command.close()
        if (success) {
            ob.c(data)
        } else {
            // A failed send reports an error instead of passing on a partly filled `data`.
            ob.a(RuntimeException("Read tuning not response"))
        }
        ob.onComplete()
        if (GEVUtil.isDebugBuild()) {
            Log.e(GEVManager.DEBUG_TAG, "Read Factory DU種類:${data.duType.display}")

            Log.e(GEVManager.DEBUG_TAG, "Read Factory RC種類:${data.torlaNixType.display}")
        }
    }
}
