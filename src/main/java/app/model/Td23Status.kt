/*
 * Holds one status reading whose measured fields all default to null, so a reading can carry only
 * the values it has.
 */
package app.model

/**
 * deviceType has no default and must always be passed, though it may be null.
 */
data class Td23Status(
    val speed: Double? = null,
    val torque: Float? = null,
    val cadence: Float? = null,
    val assistCurrent: Float? = null,
    val tripDistance: Float? = null,
    val tripTime: Long? = null,
    val power: Float? = null,
    val battery: Int? = null,
    val errorCode: Int? = null,
    val remainingRange:Int? = null,
    val avgSpeed: Double? = null,
    val maxSpeed: Double? = null,
    val avgCadence: Float? = null,
    val maxCadence: Float? = null,
    val avgPower: Float? = null,
    val maxPower: Float? = null,
    val mileage: Int? = null,
    val assistMode:Int? = null,
    val deviceType:String?
){
    /**
     * The text begins with Td23 rather than the class name and prints each field, with missing
     * values shown as null.
     */
    override fun toString(): String {
        return "Td23(speed=$speed, torque=$torque, cadence=$cadence, assistCurrent=$assistCurrent, tripDistance=$tripDistance, tripTime=$tripTime, power=$power, battery=$battery, errorCode=$errorCode, remainingRange=$remainingRange, avgSpeed=$avgSpeed, maxSpeed=$maxSpeed, avgCadence=$avgCadence, maxCadence=$maxCadence, avgPower=$avgPower, maxPower=$maxPower, mileage=$mileage, assistMode=$assistMode, deviceType=$deviceType)"
    }

}
