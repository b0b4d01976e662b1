/*
 * Reads the device's factory data as an RxJava source. subscribe builds a READ_FACTORY_DATA
 * command through the manager, sends it on the write characteristic and waits for send() to report
 * the outcome. The response handler is given this instance, so it can reach the shared data
 * object. On success that same object is emitted; otherwise an error is emitted.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData

class GEVManagerReadFactoryDataObservableFactory(val manager: GEVManager, val respAll: Ref.ObjectRef<ArrayList<Byte>>, val data: GevFactoryData) : ObservableOnSubscribe<GevFactoryData> {
    override fun subscribe(ob: ObservableEmitter<GevFactoryData>) {

        val command = manager.createCommand(
                EGEVGeneralCommand.READ_FACTORY_DATA
                        .create()
                        .toByteArray(),
                FactoryDataCommand(this),
                manager.mWriteCharacteristic)
        if (GEVUtil.isDebugBuild()) {
            Log.e(GEVManager.DEBUG_TAG, "Ready to read Factory")
        }
        // send() returns its outcome synchronously. The command is then dropped from the manager's
        // pending list and closed whatever the result, so a failed read leaves no handler behind.
        val success: Boolean = command.send()
        manager.awaitingResponseCommands?.remove(command)
        command.close()
        if (success) {
            ob.onNext(data)
        } else {
            ob.onError(RuntimeException("Read tuning not response"))
        }
        ob.onComplete()
        if (GEVUtil.isDebugBuild()) {
            Log.e(GEVManager.DEBUG_TAG, "Read Factory DU種類:${data.duType.display}")

            Log.e(GEVManager.DEBUG_TAG, "Read Factory RC種類:${data.torlaNixType.display}")
        }
    }
}
