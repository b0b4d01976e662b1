/*
 * Records a handset's movement at one clock value: distance, position, elevation, speed figures
 * and a GPS level.
 */
package app.model

/**
 * Only clock is required; totalDistance, elevation and gpsLevel default to zero, and every other
 * field defaults to null.
 */
data class HandsetMovingData(
    val clock: Long,
    val totalDistance: Double = 0.0,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val elevation: Int = 0,
    val maxElevationGain: Int? = null,
    val speed: Double? = null,
    val avgSpeed: Double? = null,
    val maxSpeed: Double? = null,
    val gpsLevel: Int = 0,
){

    override fun toString(): String {
        return "HandsetMovingData(clock=$clock, totalDistance=$totalDistance, longitude=$longitude, latitude=$latitude, elevation=$elevation, maxElevationGain=$maxElevationGain, speed=$speed, avgSpeed=$avgSpeed, maxSpeed=$maxSpeed, gpsLevel=$gpsLevel)"
    }
}
