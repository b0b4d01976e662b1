/*
 * Decrypts bytes 2..17 of a frame with the key picked by byte 18 and, when the decrypted first
 * byte is 0x13, emits a battery level and returns true; any other frame returns false.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log

import io.reactivex.ObservableEmitter

import tw.com.prinevia.bluetoothcore.device.GEVUtil

class BatteryCommand(
    private val emitter: ObservableEmitter<Int>
) : (ByteArray) -> Boolean {

    override fun invoke(data: ByteArray): Boolean {
        if (data.size >= 20) {
            val decryptData = GEVUtil.aesDecrypt(data.copyOfRange(2, 18), GEVUtil.getAesKey(data[18]))
            val dataArray = decryptData.copyOfRange(2, 16)
            if (decryptData[0] == 0x13.toByte()) {
                // Masking removes sign extension, so a raw byte 0xC8 yields 200 instead of -56.
                val batteryLevel = dataArray[0].toInt() and 0xFF
                emitter.onNext(batteryLevel)
                if (GEVUtil.isDebugBuild()) {
                    Log.e(GEVManager.DEBUG_TAG, "電池已讀取:$batteryLevel")
                }
                return true
            } else {
                return false
            }
        }
        return false
    }
}
