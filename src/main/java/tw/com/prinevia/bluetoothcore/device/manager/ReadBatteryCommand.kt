/*
 * Handles one notification for a battery read: bytes 2 to 17 are AES-decrypted with a key picked
 * by byte 18, and a reply whose first decrypted byte is 19 sends the level to the emitter and
 * returns true.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import io.reactivex.ObservableEmitter
import tw.com.prinevia.bluetoothcore.device.GEVUtil

internal class ReadBatteryCommand(
    private val emitter: ObservableEmitter<Int>
) : (ByteArray) -> Boolean {
    override fun invoke(data: ByteArray): Boolean {
        if (data.size < 20) return false
        val encryptedData = data.copyOfRange(2, 18)
        val key = data[18]
        val response = GEVUtil.aesDecrypt(encryptedData, GEVUtil.getAesKey(key))
        val payload = response.copyOfRange(2, 16)
        if (response[0] == 19.toByte()) {
            val powerPercentage = payload[0].toInt() and 0xFF
            emitter.onNext(powerPercentage)
            if (GEVUtil.isDebugBuild())
                Log.e(GEVManager.DEBUG_TAG, "電池已讀取:$powerPercentage")

            return true
        }
        return false
    }
}
