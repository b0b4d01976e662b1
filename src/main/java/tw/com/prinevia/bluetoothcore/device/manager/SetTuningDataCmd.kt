/*
 * Decrypts bytes 2 to 17 with the key chosen by byte 18, and reports success only when both the
 * status and result bytes match.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import tw.com.prinevia.bluetoothcore.device.GEVUtil

object SetTuningDataCmd : (ByteArray) -> Boolean {
    override fun invoke(value: ByteArray): Boolean {
        // Byte 18 must exist, so shorter input is rejected before indexing.
        if (value.size < 19) return false
        val tailType = value[18]
        // AES解密
        val txData = GEVUtil.aesDecrypt(
            value.copyOfRange(2, 18),GEVUtil.getAesKey(tailType)
        )
        // 判斷輸入成功或失敗 0x2D表示輸入成功
        if (txData[0] != 0x2D.toByte()) return false

        // 判斷校正結果是否成功
        return if (txData.copyOfRange(2, 16)[0].toInt() == 1) true else false
    }
}
