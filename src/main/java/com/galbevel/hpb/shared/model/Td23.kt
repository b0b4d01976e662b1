/*
 * Holds one snapshot of ride, rider, battery and device readings. Every property except deviceType
 * defaults to null, so a caller sets only the values its source reports. Being a data class, it
 * gets value equality and copy for free, so a changed snapshot can be derived with copy(speed =
 * ...).
 */
package com.galbevel.hpb.shared.model

/**
 * deviceType has no default, so every constructor call must pass it explicitly, even if the value
 * is null.
 */
data class Td23(
    val speed: Double? = null,
    val torque: Float? = null,
    val cadence: Float? = null,
    val assistCurrent: Float? = null,
    val tripDistance: Float? = null,
    val tripTime: Long? = null,
    val power: Float? = null,
    val battery: Int? = null,
    val errorCode: Int? = null,
    val remainingRange: Int? = null,
    val avgSpeed: Double? = null,
    val maxSpeed: Double? = null,
    val avgCadence: Float? = null,
    val maxCadence: Float? = null,
    val avgPower: Float? = null,
    val maxPower: Float? = null,
    val mileage: Int? = null,
    val assistMode: Int? = null,
    val deviceType: String?,
    val kmTotal: Float? = null,
    val kmRemaining: Float? = null,
    val batteryVoltage: Float? = null,
    val batteryElectricCurrent: Float? = null,
    val altitude: Long? = null,
    val batteryTemperature: Float? = null,
    val batteryState: Int? = null,
    val batteryChargeCounter: Int? = null,
    val distance: Int? = null,
    val rotationsPerMinute: String? = null,
    val mileageFromDevice: Int? = null,
    val heartRate: Float? = null,
    val gradient: Int? = null,
    val averageHeartRate: Float? = null,
    val maxHeartRate: Float? = null
)
