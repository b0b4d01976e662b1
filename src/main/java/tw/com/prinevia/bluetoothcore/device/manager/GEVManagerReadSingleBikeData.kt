/*
 * Reads one bike-data item as an RxJava source of decrypted bytes. subscribe picks a response
 * handler by command type: the four passive types listed use GEVManagerReadSingleBikeDataCollect,
 * which joins two packets, and every other type uses GEVManagerReadSingleBikeDataSingle, which
 * emits one packet. Both handlers push their result into the emitter from inside the response
 * callback. The only emission made here is a fallback when no response arrives.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVBikeDataCommand

class GEVManagerReadSingleBikeData(val manager: GEVManager, val commandType: EGEVBikeDataCommand) : ObservableOnSubscribe<ByteArray> {
    override fun subscribe(it: ObservableEmitter<ByteArray>) {
        // The emitter is placed in a Ref holder that is handed to whichever handler is built, so
        // that handler emits straight to this subscriber.
        val e = Ref.ObjectRef<ObservableEmitter<ByteArray>>()
        e.element = it

        val command = when (commandType) {
            EGEVBikeDataCommand.PASSIVE_DATA_RIDE_CONTROL_3,
            EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_1,
            EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_2,
            EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_3 -> {
                val dataTemp = Ref.ObjectRef<ArrayList<ByteArray>>()
                dataTemp.element = arrayListOf()
                manager.createCommand(
                    commandType
                        .create()
                        .toByteArray(),
                    GEVManagerReadSingleBikeDataCollect(this, dataTemp, e),
                    manager.mWriteCharacteristic)
            }
            else -> {
                manager.createCommand(
                    commandType
                        .create()
                        .toByteArray(),
                    GEVManagerReadSingleBikeDataSingle(this, e),
                    manager.mWriteCharacteristic)
            }

        }
        // send is called with 3. On failure, a 2-byte zeroed array is emitted instead of an error,
        // so subscribers must treat that size as no data.
        if (!command.send(3)) {
            if (GEVUtil.isDebugBuild()) {
                Log.e(GEVManager.DEBUG_TAG, commandType.toString() + " no response")
            }
            it.onNext(ByteArray(2))//沒讀到回傳空的
        }
        // Removal and close run whatever the outcome. Completion comes last, after any item a
        // handler emitted during send.
        manager.awaitingResponseCommands?.remove(command)
        command.close()
        it.onComplete()
    }
}
