/*
 * Response handler for the riding-data read. Bytes 2..17 of each packet are AES-decrypted with a
 * key chosen by byte 18. Payloads whose first byte is 0x1B add their 14 bytes after the two-byte
 * header to the shared buffer.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import tw.com.prinevia.bluetoothcore.device.GEVUtil

class GEVManagerReadRidingDataObservableCommand(val outer: GEVManagerReadRidingDataObservable) : (ByteArray) -> Boolean {
    override fun invoke(data: ByteArray): Boolean {
        if (data.size < 19) return false
        val response = GEVUtil.aesDecrypt(data.copyOfRange(2, 18), GEVUtil.getAesKey(data[18]))
        val temp = response.copyOfRange(2, 16)
        if (response[0] == 0x1B.toByte()) {
            outer.respData.element.addAll(temp.toList())
        }
        // Returns true once two such packets (2 × 14 = 28 bytes) are collected. Fewer bytes keep
        // the command waiting.
        return outer.respData.element.size >= 28
    }

}
