/*
 * Builds one fixed request frame per data command. Each frame holds the header bytes 0xFB and
 * 0x21, then a 16-byte plaintext encrypted with key 0, then a 0x00 byte and a trailing CRC. The
 * plaintext carries only the command byte followed by zeros.
 */
package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.device.GEVUtil

enum class EGEVBikeDataCommand(val cmd: Int) {
    PASSIVE_DATA_RIDE_CONTROL_1(0x05),
    PASSIVE_DATA_RIDE_CONTROL_2(0x06),
    PASSIVE_DATA_RIDE_CONTROL_3(0x07),
    PASSIVE_DATA_RIDE_CONTROL_4(0x08),
    PASSIVE_DATA_SYNC_DRIVE_1(0x09),
    PASSIVE_DATA_SYNC_DRIVE_2(0x0A),
    PASSIVE_DATA_SYNC_DRIVE_3(0x0B),
    PASSIVE_DATA_SYNC_DRIVE_4(0x0C),
    PASSIVE_DATA_ENERGY_PAK_1(0x0D),
    PASSIVE_DATA_ENERGY_PAK_2(0x0E),
    PASSIVE_DATA_ENERGY_PAK_3(0x0F),
    PASSIVE_DATA_ENERGY_PAK_4(0x10),
    ACTIVE_DATA_RIDE_CONTROL_1(0x11),
    ACTIVE_DATA_SYNC_DRIVE_1(0x12),
    ACTIVE_DATA_ENERGY_PAK_1(0x13);

    /**
     * Returns a new list on every call; for PASSIVE_DATA_RIDE_CONTROL_1 the plaintext is 0x05
     * followed by fifteen zero bytes.
     */
    fun create(): java.util.ArrayList<Byte> {
        // message data
        return java.util.ArrayList<Byte>().apply {
            add(0xFB.toByte())
            add(0x21)
            GEVUtil.aesEncrypt(
                java.util.ArrayList<Byte>().apply {
                    add(cmd.toByte())
                    add(0x0)
                    (1..14).forEach { _ ->
                        add(0x0)
                    }
                }.toByteArray(), GEVUtil.getAesKey(0)
            ).run {
                addAll(this)
            }
            // This byte matches the key index 0 passed to getAesKey above.
            add(0x0)
            // checksum covers the header as well as the body
            add(GEVUtil.crc(this.toByteArray()))
        }
    }
}
