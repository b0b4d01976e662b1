package tw.com.prinevia.bluetoothcore.shared.model.gev

/**
 * Every field defaults to 0, so a value that was never set cannot be told apart from a reported 0.
 */
class RemainingRangeData {
    var eco: Int = 0
    var normal: Int = 0
    var normalPlus: Int = 0
    var power: Int = 0
    var powerPlus: Int = 0
    var boostPlus: Int = 0
    var boost: Int = 0
    var climb: Int = 0
    var climbPlus: Int = 0
    var tour: Int = 0
    var tourPlus: Int = 0
    var smart: Int = 0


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
