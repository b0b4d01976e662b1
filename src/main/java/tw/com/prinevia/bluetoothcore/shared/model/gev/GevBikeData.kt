/*
 * Holds one bike's readings as mutable properties, grouped by the section comments into ride
 * control, drive unit, energy pack, Dnc, accounting and BMS values. Nothing here reads or checks
 * the values; other code assigns them one by one and may fill only some groups. Numeric properties
 * start at -1, and strings and byte arrays start at null, so an unassigned value shows as -1 or
 * null. toString prints each property in declaration order, rendering byte arrays by content.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType

class GevBikeData {
//    ride control
    var torlaNixUIFwVer: String? = null
    /**
     * Version strings stay null until assigned, and no format is enforced on them.
     */
    var torlaNixUIHwVer: String? = null
    /**
     * The percentageOf properties are signed Byte values, so each holds -128 to 127, and a stored
     * -1 looks the same as the initial value.
     */
    var percentageOfBoost: Byte = -1
    var percentageOfClimb: Byte = -1
    var percentageOfTour: Byte = -1
    var percentageOfPower: Byte = -1
    var percentageOfNormal: Byte = -1
    var percentageOfBoostPlus: Byte = -1
    var percentageOfClimbPlus: Byte = -1
    var percentageOfTourPlus: Byte = -1
    var percentageOfPowerPlus: Byte = -1
    var percentageOfNormalPlus: Byte = -1
    var percentageOfEco: Byte = -1
    var percentageOfSmart: Byte = -1
    var percentageOfOff: Byte = -1
    /**
     * Error codes are kept as byte arrays of whatever length was assigned; toString prints their
     * elements, for example [1, 2] for byteArrayOf(1, 2).
     */
    var torlaNixErrorCode: ByteArray? = null
    var torlaNixNode2ErrorCode: ByteArray? = null




//    sync drive du
    var syncDriveDuFwVersion: String? = null
    var syncDriveDuHwVersion: String? = null
    /**
     * Stays DU_UNKNOW until a type is assigned.
     */
    var syncDriveDuType: EDUType = EDUType.DU_UNKNOW
    /**
     * Inferred as Int from the -1 initializer, unlike the Short and Byte counters around it.
     */
    var syncDrivePSN = -1
    var evymc: ByteArray? = null
    /**
     * These three counters are Short, so each holds -32768 to 32767.
     */
    var serviceToolConnectionTimes: Short = -1
    var lastServiceToolConnectionDiffHour: Short = -1
    var lastServiceToolConnectionDiffKm: Short = -1
    /**
     * Per-mode averages are Float values starting at -1f.
     */
    var boostAvgA = -1f
    var powerAvgA = -1f
    var climbAvgA = -1f
    var normalAvgA = -1f
    var tourAvgA = -1f
    var ecoAvgA = -1f
    var syncDriveErrorCode1: ByteArray? = null
    var syncDriveErrorCode2: ByteArray? = null



    //    energy pack
    var epVersion: String? = null
    var epChargeCycleTimes: Short = -1
    var epChargeTimes: Short = -1
    var epPercentageDischarge: Byte = -1
    /**
     * Null until assigned, like the other byte-array properties, and printed by content in
     * toString.
     */
    var epErrorCode: ByteArray? = null
    var epMaxNotChargedDay: Short = -1
    var epNotChargedCycleTimes: Short = -1
    /**
     * Float starting at -1f; the property applies no unit or range of its own.
     */
    var epCapacity: Float = -1f



//    Dnc
    var dnc : Int = -1
    /**
     * One signed Byte per assist mode, each starting at -1; the order differs from the
     * percentageOf group, so match the two groups by name, not position.
     */
    var remainOfEco: Byte = -1
    var remainOfNormal: Byte = -1
    var remainOfPower: Byte = -1
    var remainOfBoostPlus: Byte = -1
    var remainOfBoost: Byte = -1
    var remainOfPowerPlus: Byte = -1
    var remainOfClimb: Byte = -1
    var remainOfClimbPlus: Byte = -1
    var remainOfTour: Byte = -1
    var remainOfTourPlus: Byte = -1
    var remainOfSmart: Byte = -1
    var remainOfNormalPlus: Byte = -1



//Synchronized Accounting information of System Data
    var odo: Short = -1
    /**
     * Short like odo, so it holds -32768 to 32767.
     */
    var totalUsageHour: Short = -1

//EP Bms info
    var epPercentageCapacity: Byte = -1
    var epPercentageLife: Byte = -1
    var epLastChargedFullCapacity: Float = -1f

    /**
     * Concatenates each property in declaration order; byte arrays go through a safe-call
     * contentToString, so a null array prints as null and a filled one as its elements, e.g. [3,
     * 0, 7], not an array identity. A new property appears here only if an entry is added for it.
     */
    override fun toString(): String {
        return "GevBikeData(" +
                "torlaNixUIFwVer=$torlaNixUIFwVer, " +
                "torlaNixUIHwVer=$torlaNixUIHwVer, " +
                "percentageOfBoost=$percentageOfBoost, " +
                "percentageOfClimb=$percentageOfClimb, " +
                "percentageOfTour=$percentageOfTour, " +
                "percentageOfPower=$percentageOfPower, " +
                "percentageOfNormal=$percentageOfNormal, " +
                "percentageOfBoostPlus=$percentageOfBoostPlus, " +
                "percentageOfClimbPlus=$percentageOfClimbPlus, " +
                "percentageOfTourPlus=$percentageOfTourPlus, " +
                "percentageOfPowerPlus=$percentageOfPowerPlus, " +
                "percentageOfNormalPlus=$percentageOfNormalPlus, " +
                "percentageOfEco=$percentageOfEco, " +
                "percentageOfSmart=$percentageOfSmart, " +
                "percentageOfOff=$percentageOfOff, " +
                "torlaNixErrorCode=${torlaNixErrorCode?.contentToString()}, " +
                "torlaNixNode2ErrorCode=${torlaNixNode2ErrorCode?.contentToString()}, " +
                "syncDriveDuFwVersion=$syncDriveDuFwVersion, " +
                "syncDriveDuHwVersion=$syncDriveDuHwVersion, " +
                "syncDriveDuType=$syncDriveDuType, " +
                "syncDrivePSN=$syncDrivePSN, " +
                "evymc=${evymc?.contentToString()}, " +
                "serviceToolConnectionTimes=$serviceToolConnectionTimes, " +
                "lastServiceToolConnectionDiffHour=$lastServiceToolConnectionDiffHour, " +
                "lastServiceToolConnectionDiffKm=$lastServiceToolConnectionDiffKm, " +
                "boostAvgA=$boostAvgA, " +
                "powerAvgA=$powerAvgA, " +
                "climbAvgA=$climbAvgA, " +
                "normalAvgA=$normalAvgA, " +
                "tourAvgA=$tourAvgA, " +
                "ecoAvgA=$ecoAvgA, " +
                "syncDriveErrorCode1=${syncDriveErrorCode1?.contentToString()}, " +
                "syncDriveErrorCode2=${syncDriveErrorCode2?.contentToString()}, " +
                "epVersion=$epVersion, " +
                "epChargeCycleTimes=$epChargeCycleTimes, " +
                "epChargeTimes=$epChargeTimes, " +
                "epPercentageDischarge=$epPercentageDischarge, " +
                "epErrorCode=${epErrorCode?.contentToString()}, " +
                "epMaxNotChargedDay=$epMaxNotChargedDay, " +
                "epNotChargedCycleTimes=$epNotChargedCycleTimes, " +
                "epCapacity=$epCapacity, " +
                "dnc=$dnc, " +
                "remainOfEco=$remainOfEco, " +
                "remainOfNormal=$remainOfNormal, " +
                "remainOfPower=$remainOfPower, " +
                "remainOfBoostPlus=$remainOfBoostPlus, " +
                "remainOfBoost=$remainOfBoost, " +
                "remainOfPowerPlus=$remainOfPowerPlus, " +
                "remainOfClimb=$remainOfClimb, " +
                "remainOfClimbPlus=$remainOfClimbPlus, " +
                "remainOfTour=$remainOfTour, " +
                "remainOfTourPlus=$remainOfTourPlus, " +
                "remainOfSmart=$remainOfSmart, " +
                "remainOfNormalPlus=$remainOfNormalPlus, " +
                "odo=$odo, " +
                "totalUsageHour=$totalUsageHour, " +
                "epPercentageCapacity=$epPercentageCapacity, " +
                "epPercentageLife=$epPercentageLife, " +
                "epLastChargedFullCapacity=$epLastChargedFullCapacity" +
                ")"
    }


}
