package tw.com.prinevia.bluetoothcore.device.manager

import tw.com.prinevia.bluetoothcore.device.GEVUtil

//WRITE
val setTuningDataCommand: (ByteArray) -> Boolean = setTuningDataCommand@{ response: ByteArray ->
    if (response.size < 19) return@setTuningDataCommand false
    val bs = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
    (bs[0] == 0x2d.toByte() && bs.copyOfRange(2, 16)[0] == 0x01.toByte())
}
