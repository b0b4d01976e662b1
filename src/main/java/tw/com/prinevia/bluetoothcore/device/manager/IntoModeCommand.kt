/*
 * Accepts a reply of at least 20 bytes whose decrypted bytes 2 to 17 begin 0xA0 and hold 1 at
 * index 2.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import tw.com.prinevia.bluetoothcore.device.GEVUtil

internal object IntoModeCommand : (ByteArray) -> Boolean {
    override fun invoke(response: ByteArray): Boolean {
        // Every reply is logged as comma-separated hex at error level before any check, rejected
        // ones included.
        Log.e("insert byte code [A1] ack:", GEVUtil.ByteArrayToHex(response, ","))
        if (response.size >= 20) {
            val decrypt = GEVUtil.aesDecrypt(
                response.copyOfRange(2, 18),
                GEVUtil.getAesKey(response[18])
            )
            if (decrypt[2] == 1.toByte() && decrypt[0] == 0xA0.toByte())
                return true
        }
        return false
    }
}
