/*
 * Holds one ride summary as an immutable value with no logic of its own.
 */
package com.galbevel.hpb.api.ride

/**
 * Only startedAt, timeZoneName, timeZone, totalTime and totalDistance must be passed. Every other
 * property defaults to null, except connectionRatio, which defaults to 0, so callers can name only
 * the metrics they have. As a data class, it compares by value and supports copy().
 */
data class UploadSummaryData(
    val startedAt: Long,
    val timeZoneName: String,
    val timeZone: String,
    val routePolyline: String? = null,
    val batteryConsumption: Int? = null,
    val mainBatteryConsumption: Int? = null,
    val subBatteryConsumption: Int? = null,
    val batteryWh: Float? = null,
    val subBatteryWh: Float? = null,
    val totalAvgPower: Float? = null,
    val caloriesConsuming: Int? = null,
    val elevationGain: Int? = null,
    val totalAvgCadence: Float? = null,
    val totalTime: Long,
    val carbonReduction: Double? = null,
    val maxCadence: Float? = null,
    val ridingMaxSpeed: Float? = null,
    val totalAvgSpeed: Float? = null,
    val totalDistance: Float,
    val maxPower: Float? = null,
    val firmwareVersion: Long? = null,
    val frameNumber: String? = null,
    val connectionRatio: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val userId: String? = null,
)
