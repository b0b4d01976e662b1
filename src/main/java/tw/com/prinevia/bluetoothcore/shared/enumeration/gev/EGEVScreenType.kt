package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

/**
 * Layout that GEVManager.screenLayout asks the display to show.
 */
enum class EGEVScreenType {
    SCREEN_LAYOUT_SPEED,
    SCREEN_LAYOUT_RIDE_DISTANCE,
    SCREEN_LAYOUT_TIME,
    SCREEN_LAYOUT_HEARTRATE
}
