/*
 * Keeps one signed Byte for each of twelve named modes, all zero until a caller sets them;
 * toString lists every field by name in declaration order.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

class RemainingRangeData {
    var eco: Byte = 0
    var normal: Byte = 0
    var normalPlus: Byte = 0
    var power: Byte = 0
    var powerPlus: Byte = 0
    var boostPlus: Byte = 0
    var boost: Byte = 0
    var climb: Byte = 0
    var climbPlus: Byte = 0
    var tour: Byte = 0
    var tourPlus: Byte = 0
    var smart: Byte = 0


    /**
     * Byte is signed, so a raw value above 127 prints as negative, e.g. 200 stored via toByte
     * shows as -56.
     */
    override fun toString(): String {
        return "RemainingRangeData(eco=$eco, " +
                "normal=$normal, " +
                "normalPlus=$normalPlus, " +
                "power=$power, " +
                "powerPlus=$powerPlus, " +
                "boostPlus=$boostPlus, " +
                "boost=$boost, " +
                "climb=$climb, " +
                "climbPlus=$climbPlus, " +
                "tour=$tour, " +
                "tourPlus=$tourPlus, " +
                "smart=$smart)"
    }
}
