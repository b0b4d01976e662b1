/*
 * Response handler for sending the frame number. It decrypts bytes 2..17 of a reply of at least 19
 * bytes with a key picked by byte 18.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import tw.com.prinevia.bluetoothcore.device.GEVUtil

object GEVManagerSendFrameNumberObvCmd:(ByteArray) -> Boolean{
    override fun invoke(it:ByteArray):Boolean{
        if (it.size < 19) return false
        val response = GEVUtil.aesDecrypt(
            it.copyOfRange(2, 18),
            GEVUtil.getAesKey(it[18])
        )
        // The reply is accepted only when the decrypted payload starts with 0x04 0x01; anything
        // else keeps the command waiting.
        return response[0] == 0x04.toByte() && response[1] == 0x01.toByte()
    }
}
