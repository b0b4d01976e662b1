/*
 * Holds one ride's summary figures as an immutable, serializable value, plus a few mutable fields
 * for paging and sync state. Primary-constructor values drive the generated equals, hashCode, copy
 * and component functions, while the body properties stay outside them and are set after
 * construction. The hand-written toString renders both groups, so logged output shows sync and
 * paging state that equality ignores.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

import org.threeten.bp.ZoneId

/**
 * Only startedAt, sub, timezone, totalTime and totalDistance must be passed; every other parameter
 * has a default. The timezoneName default is read from the JVM's system zone at each construction,
 * so the same call made under different system zones yields unequal instances.
 */
data class RideSummaryModel(val startedAt: Long,
                            val sub: String,
                            val timezone: String,
                            val timezoneName: String = ZoneId.systemDefault().id,
                            val title: String? = null,
                            val description: String? = null,
                            val connectionRatio: Int = 0,
                            val frameNumber: String? = null,
                            val polyline: String? = null,
                            val batteryWh: Float? = null,
                            val subBatteryWh: Float? = null,
                            val firmwareVersion: Long? = null,
                            val caloriesConsuming: Int? = 0,
                            val elevationGain: Int? = null,
                            val minElevation: Int? = null,
                            val maxElevation: Int? = null,
                            val totalTime: Long,
                            val totalDistance: Float,
                            val maxSpeed: Float? = null,
                            val avgSpeed: Float? = null,
                            val maxCadence: Float? = null,
                            val avgCadence: Float? = null,
                            val maxPower: Float? = null,
                            val avgPower: Float? = null,
                            val batteryConsumption: Int? = null,
                            val mainBatteryConsumption: Int? = null,
                            val subBatteryConsumption: Int? = null,
                            val carbonReduction: Double? = null,
                            val routeImage: String? = null,
                            val syncStatus: Int = 0,
                            val hpbSyncStatus: Int = 0,
                            val serverId: String? = null) : Serializable {
    // Declared in the body, these three are left null or false by copy() and do not affect equals
    // or hashCode, so two rides differing only here compare equal.
    var pagedToken: String? = null
    var isSyncing = false
    var nextToken: String? = null

    // Only sub, timezone and timezoneName are wrapped in quotes, and nulls print as null;
    // nextToken is not part of the output.
    override fun toString(): String {
        return "RideSummaryModel(startedAt=$startedAt, sub='$sub', timezone='$timezone', timezoneName='$timezoneName'" +
                ", title=$title, description=$description, connectionRatio=$connectionRatio, frameNumber=$frameNumber" +
                ", polyline=$polyline, batteryWh=$batteryWh, subBatteryWh=$subBatteryWh, firmwareVersion=$firmwareVersion" +
                ", caloriesConsuming=$caloriesConsuming, elevationGain=$elevationGain, minElevation=$minElevation" +
                ", maxElevation=$maxElevation, totalTime=$totalTime, totalDistance=$totalDistance, maxSpeed=$maxSpeed" +
                ", avgSpeed=$avgSpeed, maxCadence=$maxCadence, avgCadence=$avgCadence, maxPower=$maxPower" +
                ", avgPower=$avgPower, batteryConsumption=$batteryConsumption" +
                ", mainBatteryConsumption=$mainBatteryConsumption, subBatteryConsumption=$subBatteryConsumption" +
                ", carbonReduction=$carbonReduction, routeImage=$routeImage, syncStatus=$syncStatus" +
                ", hpbSyncStatus=$hpbSyncStatus, serverId=$serverId, isSyncing=$isSyncing, pagedToken=$pagedToken)"
    }
}
