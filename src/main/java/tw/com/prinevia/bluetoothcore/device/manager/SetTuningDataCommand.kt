/*
 * Checks the reply to a tuning write: it must have at least 19 bytes, decrypt to 0x2d, and have
 * 0x01 at decrypted index 2.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import tw.com.prinevia.bluetoothcore.device.GEVUtil

//WRITE
val setTuningDataCommand: (ByteArray) -> Boolean = setTuningDataCommand@{ response: ByteArray ->
    if (response.size < 19) return@setTuningDataCommand false
    val decrypted = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
    (decrypted[0] == 0x2d.toByte() && decrypted.copyOfRange(2, 16)[0] == 0x01.toByte())
}
