/*
 * Checks a device reply: it must have at least 19 bytes, and bytes 2–17, once decrypted, must
 * start with 0x04, 0x01.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import tw.com.prinevia.bluetoothcore.device.GEVUtil

val frameNumberCommand: (ByteArray) -> Boolean = frameNumberCommand@{ response: ByteArray ->
    if (response.size < 19) return@frameNumberCommand false
    val decrypted = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
    (decrypted[0] == 0x04.toByte() && decrypted[1] == 0x01.toByte())
}
