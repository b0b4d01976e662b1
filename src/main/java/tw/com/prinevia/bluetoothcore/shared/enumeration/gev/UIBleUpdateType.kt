package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

/**
 * Which BLE firmware path GEVFWUpdateManager takes for the ride control's BLE chip.
 */
enum class UIBleUpdateType {
    R3ToR4,
    R4ToR7
}
