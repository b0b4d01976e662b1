/*
 * Response handler that stores decrypted packets whose first byte matches the requested command.
 * Once two are stored, it emits them joined into one array.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter
import tw.com.prinevia.bluetoothcore.device.GEVUtil

class GEVManagerReadSingleBikeDataCollect(val outer: GEVManagerReadSingleBikeData, val dataTemp: Ref.ObjectRef<ArrayList<ByteArray>>, val e: Ref.ObjectRef<ObservableEmitter<ByteArray>>) : (ByteArray) -> Boolean {
    override fun invoke(response: ByteArray): Boolean {
        // Packets under 20 bytes are ignored. Bytes 2..17 are decrypted with a key picked by byte
        // 18.
        if (response.size >= 20) {
            val data = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
            // Packets for other commands are not stored, but the size check below still runs.
            if (data[0].toInt() == outer.commandType.cmd) {
                dataTemp.element.add(data)
            }
            // Once two packets have arrived, emit their concatenated payload
            if (dataTemp.element.size >= 2) {
                val temp = arrayListOf<Byte>()
                dataTemp.element.forEach {
                    temp.addAll(it.toList())
                }
                e.element.onNext(temp.toByteArray())
            }
            // Returning true once two packets are stored tells the command the read is complete.
            return dataTemp.element.size >= 2
        } else {
            return false
        }
    }

}
