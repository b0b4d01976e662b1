/*
 * Response handler for single-packet bike-data reads. It decrypts bytes 2..17 of a packet of at
 * least 20 bytes with a key chosen by byte 18. It emits the whole decrypted block when its first
 * byte matches the requested command.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter
import tw.com.prinevia.bluetoothcore.device.GEVUtil

class GEVManagerReadSingleBikeDataSingle(val outer: GEVManagerReadSingleBikeData, val e: Ref.ObjectRef<ObservableEmitter<ByteArray>>) : (ByteArray) -> Boolean {
    override fun invoke(response: ByteArray): Boolean {
        // Every incoming packet, matched or not, is logged as hex before any check, in all builds.
        Log.w("zzzzzzzzzzzzzzz", GEVUtil.ByteArrayToHex(response, "-"))
        if (response.size >= 20) {
            val data = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
            if (data[0].toInt() == outer.commandType.cmd) {
                e.element.onNext(data)
                return true
            } else {
                // A mismatched packet returns false, so the command keeps waiting for its own
                // reply.
                return false
            }
        } else {
            return false
        }

    }

}
