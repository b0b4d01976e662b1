package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

/**
 * Bike type from the factory data type byte (GEVUtil.getGevBikeType), in the byte's order 0..9.
 */
enum class EGEVTorlaNixType(val display: String) {
    CHARGE("CHARGE"),
    CHARGE_S5("CHARGE_S5"),
    EVO_JPN("EVO_JPN"),
    ONE("ONE"),
    EVO("EVO"),
    EVO_PRO("EVO_PRO"),
    EVO_S5("EVO_S5"),
    EVO_45("EVO_45"),
    ONE_BLE_ANT_PLUS("ONE_BLE_ANT_PLUS"),
    ONE_JPN("ONE_JPN"),
    UNKNOW("UNKNOW")
}
