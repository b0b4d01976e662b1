/*
 * Holds one snapshot of ride readings as an immutable value: timing, distance, speed, cadence,
 * power, battery, heart rate, device status and position, most of them optional.
 */
package com.galbevel.hpb.shared.model

/**
 * Only sub, startedAt, clock, ridingTime, speed, maxSpeed, avgSpeed and connection must be passed;
 * the rest have defaults, and the nullable ones default to null. As a data class, its equality
 * compares every field, id included.
 */
data class RideDataCache(
    val id: Long = 0,
    val sub: String,
    val startedAt: Long,
    val clock: Long,
    val caloriesConsuming: Int? = null,
    val elevation: Int = 0,
    val maxElevationGain: Int? = null,
    val tripTime: Long? = null,
    val tripDistance: Float? = null,
    val ridingTime: Long,
    val ridingDistance: Float = 0f,
    val speed: Float,
    val maxSpeed: Float,
    val avgSpeed: Float,
    val cadence: Float? = null,
    val maxCadence: Float? = null,
    val avgCadence: Float? = null,
    val power: Float? = null,
    val maxPower: Float? = null,
    val avgPower: Float? = null,
    val battery: Int? = null,
    val remainingRange: Int? = null,
    val mileage: Int? = null,
    val remainingServiceInterval: Int? = null,
    val assistMode: Int? = null,
    val heartRate: Int? = null,
    val torque: Float? = null,
    val assistCurrent: Float? = null,
    val errorCode: Int? = null,
    val deviceType: String? = null,
    val connection: Boolean,
    val gpsStrength: Int = 0,
    val latitude: Double? = null,
    val longitude: Double? = null
) {
}
