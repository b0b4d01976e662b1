/*
 * Sends one bike-data command and emits its decrypted reply. Replies are accepted only when their
 * decrypted first byte equals the command's cmd. The four passive-sync and ride-control types wait
 * for two such frames and emit them joined. All other types emit the first matching frame. After
 * send returns, the command is removed from awaitingResponseCommands and closed, then the stream
 * completes.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVBikeDataCommand

private class SingleBikeDataObservable(private val manager: GEVManager, private val commandType: EGEVBikeDataCommand) : ObservableOnSubscribe<ByteArray> {

    override fun subscribe(emitter: ObservableEmitter<ByteArray>) {

        when (commandType) {
            EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_1,
            EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_2,
            EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_3,
            EGEVBikeDataCommand.PASSIVE_DATA_RIDE_CONTROL_3 -> {
                // Holds only frames that match cmd. It is local, so each subscription starts
                // empty.
                val dataTemp = ArrayList<ByteArray>()
                manager.createCommand(commandType.create().toByteArray(), { response: ByteArray ->
                    val length = response.size
                    var complete = false
                    // This check needs 20 bytes, while other readers in this package accept 19.
                    if (length >= 20) {
                        val decrypted = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
                        if (decrypted[0].toInt() == commandType.cmd) dataTemp.add(decrypted)

                        if (dataTemp.size >= 2) {
                            // Two 16-byte decrypted frames are joined into a 32-byte array, in
                            // arrival order.
                            emitter.onNext(dataTemp.flatMap { it.toList() }.toByteArray())
                        }
                        if (dataTemp.size >= 2) complete = true
                    }
                    complete
                }, characteristic = manager.mWriteCharacteristic)

            }
            else -> {
                manager.createCommand(commandType.create().toByteArray(), { response: ByteArray ->
                    Log.w("zzzzzzzzzzzzzzz", GEVUtil.ByteArrayToHex(response, "-"))
                    var complete = false
                    if (response.size >= 20) {
                        val decrypted = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
                        if (decrypted[0].toInt() == commandType.cmd) {
                            emitter.onNext(decrypted)
                            complete = true
                        }
                    }
                    complete
                }, characteristic = manager.mWriteCharacteristic)

            }
        }.apply {
            // When send(3) reports failure, a two-byte all-zero array is emitted, so subscribers
            // still get one value before onComplete.
            if (!send(3)) {
                if (GEVUtil.isDebugBuild()) Log.e(GEVManager.DEBUG_TAG, "$commandType no response")
                emitter.onNext(ByteArray(2))
            }
            manager.awaitingResponseCommands?.remove(this)
            close()
        }

        emitter.onComplete()
    }
}
