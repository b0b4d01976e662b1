package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.device.GEVUtil

/**
 * Mode switch commands. Frame: FB 21, the 16-byte plaintext [0xA0, mode, 14 zero bytes] encrypted
 * with getAesKey(0), the key index 0, then the CRC. The reply decrypts to 0xA0 with byte 2 = 1.
 */
enum class EGEVModeCommand(val mode: Int) : IDataType {
    INTO_NORMAL_MODE(0x00),
    INTO_SERVICE_MODE(0x01),
    INTO_TUNING_MODE(0x02),
    INTO_FITNESS_MODE(0x03),
    INTO_NAVIGATION_MODE(0x04),
    INTO_UPDATE_MODE(0x05);

    override fun create(): ArrayList<Byte> {
        return arrayListOf<Byte>().apply {
            add(0xFB.toByte())
            add(0x21)
            GEVUtil.aesEncrypt(
                arrayListOf<Byte>().apply {
                    add(0xA0.toByte())
                    add(mode.toByte())
                    repeat(14) {
                        add(0x00)
                    }
                }.toByteArray(),
                GEVUtil.getAesKey(0)
            ).run {
                addAll(this)
            }
            add(0x00)
            add(GEVUtil.crc(this.toByteArray()))
        }
    }
}
