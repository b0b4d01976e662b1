/*
 * Enumerates SMART, the paired plus and plain modes down to ECO, then OFF and UNKNOWN.
 */
package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

enum class EDUAstType {
    SMART,
    BOOST_PLUS, BOOST, POWER_PLUS, POWER,
    CLIMB_PLUS, CLIMB, NORMAL_PLUS, NORMAL, TOUR_PLUS, TOUR, ECO,
    OFF, UNKNOWN
}
