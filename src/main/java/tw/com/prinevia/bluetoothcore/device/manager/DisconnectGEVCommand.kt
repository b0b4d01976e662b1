/*
 * Accepts a reply of at least 20 bytes whose bytes 2 to 17, decrypted with the key picked by byte
 * 18, read 0x21, any, 1.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import tw.com.prinevia.bluetoothcore.device.GEVUtil

internal object DisconnectGEVCommand : (ByteArray) -> Boolean {
    override fun invoke(response: ByteArray): Boolean {
        return response.size >= 20 &&
            GEVUtil.aesDecrypt(
                response.copyOfRange(2, 18),
                GEVUtil.getAesKey(response[18])
            ).run { get(0) == 0x21.toByte() && get(2) == 1.toByte() }
    }
}
