/*
 * Decrypts one response frame and appends its 14-byte payload to the byte buffer shared through
 * outer.respAll. Once that buffer holds 14 bytes, it fills outer.data with speed limit,
 * circumference, frame number, EV category and hardware version. The category decoder depends on
 * outer.data.duType, so that field has to be set before this runs. The return value reports
 * whether the buffer has reached 14 bytes, not whether this particular frame was parsed.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType
import tw.com.prinevia.bluetoothcore.toShort

class FactoryDataCommand(
    private val outer: GEVManagerReadFactoryDataObservableFactory
) : (ByteArray) -> Boolean {

    override operator fun invoke(it: ByteArray): Boolean {
        // A frame shorter than 19 bytes is not this response.
        if (it.size < 19) return false
        val decryptData = GEVUtil.aesDecrypt(it.copyOfRange(2, 18), GEVUtil.getAesKey(it[18]))
        // A decrypted frame whose first byte is not 0x03 returns false and leaves the shared
        // buffer untouched.
        if (decryptData[0] != 0x03.toByte()) return false
        val dataArray = decryptData.copyOfRange(2, 16)
        // Each accepted frame adds exactly 14 bytes, so one frame reaches the threshold on an
        // empty buffer; fields are always read from the first 14 bytes of the buffer.
        outer.respAll.element.addAll(dataArray)
        if (outer.respAll.element.size >= 14) {
            val responseArray = outer.respAll.element.toByteArray()
            outer.data.speedLimitation = responseArray[0]
            outer.data.circumference = byteArrayOf(responseArray[1], responseArray[2]).toShort()
            outer.data.frameNumber = GEVUtil.parseFrameNumber(responseArray.copyOfRange(3, 8))
            // Byte 9 is not read. Byte 8 goes to a decoder chosen by unit type, DU4_1RB reuses the
            // DU4 decoder, and unlisted types get fixed text.
            outer.data.evCategory = when {
                outer.data.duType === EDUType.DU1 ->
                    GEVUtil.gevDU1EvCategory(
                        responseArray[8]
                    )
                outer.data.duType === EDUType.DU2 ->
                    GEVUtil.gevDU2EvCategory(
                        responseArray[8]
                    )
                outer.data.duType === EDUType.DU3 ->
                    GEVUtil.gevDU3EvCategory(
                        responseArray[8]
                    )
                outer.data.duType === EDUType.DU4 ->
                    GEVUtil.gevDU4EvCategory(
                        responseArray[8]
                    )
                outer.data.duType === EDUType.DU4_1RB ->
                    GEVUtil.gevDU4EvCategory(
                        responseArray[8]
                    )
                outer.data.duType === EDUType.DU5 ->
                    GEVUtil.gevDU5EvCategory(
                        responseArray[8]
                    )
                outer.data.duType === EDUType.DU6 ->
                    GEVUtil.gevDU6EvCategory(
                        responseArray[8]
                    )
                outer.data.duType === EDUType.DU7 ->
                    GEVUtil.gevDU7EvCategory(
                        responseArray[8]
                    )
                else ->
                    "Unknow category"
            }
            outer.data.torlaNixHwVer = GEVUtil.parseTorlaNixHwVersion(
                byteArrayOf(
                    responseArray[10],
                    responseArray[11],
                    responseArray[12],
                    responseArray[13]
                )
            )
        }
        return (outer.respAll.element.size >= 14)
    }
}
