package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

/**
 * Target of an MCU firmware update; code is the target byte sent when entering ISP mode
 * (FB 01 12 code). Callers add further targets by reflection with (name, ordinal, code).
 */
enum class UIMcuUpdateType(val code: Byte) {
    MCU(0x01),
    PIC_MCU(0x02)
}
