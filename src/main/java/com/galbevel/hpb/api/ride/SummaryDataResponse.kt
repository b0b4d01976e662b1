/*
 * Holds one ride's summary as Gson reads it from JSON, with each property bound to its JSON key
 * through @SerializedName rather than its Kotlin name. Several keys differ from their property:
 * rideDataProto fills rideDataProtoUrl, and totalAvgPower, totalAvgCadence and totalAvgSpeed fill
 * avgPower, avgCadence and avgSpeed.
 */
package com.galbevel.hpb.api.ride

import com.google.gson.annotations.SerializedName

/**
 * Only some parameters have defaults, so the class has no no-argument constructor. Gson then
 * builds it without running the constructor. Defaults such as caloriesConsuming = 0 therefore
 * apply only when Kotlin code calls the constructor. A key missing from the JSON leaves Gson's
 * zero or null instead, even in a non-null property like timeZoneName.
 */
data class SummaryDataResponse(
    @SerializedName("startedAt")
    val startedAt: Long,

    @SerializedName("timeZoneName")
    val timeZoneName: String,

    @SerializedName("timeZone")
    val timeZone: String?,

    @SerializedName("routePolyline")
    val routePolyline: String? = null,

    @SerializedName("rideDataProto")
    val rideDataProtoUrl: String? = null,

    @SerializedName("batteryConsumption")
    val batteryConsumption: Int? = null,

    @SerializedName("mainBatteryConsumption")
    val mainBatteryConsumption: Int? = null,

    @SerializedName("subBatteryConsumption")
    val subBatteryConsumption: Int? = null,

    @SerializedName("batteryWh")
    val batteryWh: Double? = null,

    @SerializedName("subBatteryWh")
    val subBatteryWh: Double? = null,

    @SerializedName("totalAvgPower")
    val avgPower: Double? = null,

    @SerializedName("caloriesConsuming")
    val caloriesConsuming: Int = 0,

    @SerializedName("elevationGain")
    val elevationGain: Int = 0,

    @SerializedName("totalAvgCadence")
    val avgCadence: Double? = null,

    @SerializedName("totalTime")
    val totalTime: Long,

    @SerializedName("carbonReduction")
    val carbonReduction: Double,

    @SerializedName("maxCadence")
    val maxCadence: Double? = null,

    @SerializedName("maxSpeed")
    val maxSpeed: Double,

    @SerializedName("totalAvgSpeed")
    val avgSpeed: Double,

    @SerializedName("totalDistance")
    val totalDistance: Double,

    @SerializedName("maxPower")
    val maxPower: Double? = null,

    @SerializedName("firmwareVersion")
    val firmwareVersion: Long? = null,

    @SerializedName("frameNumber")
    val frameNumber: String? = null,

    @SerializedName("connectionRatio")
    val connectionRatio: Int = 0,

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("syncStatus")
    val syncStatus: String? = null,

    )
