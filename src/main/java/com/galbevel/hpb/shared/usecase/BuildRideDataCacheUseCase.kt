/*
 * Builds one RideDataCache snapshot from the current bike telemetry (Td23) and handset movement
 * data, stamped with the user sub, the ride start time and the caller-supplied riding time and
 * distance. Whether a bike is connected decides the data source: speeds come from the bike when
 * connected and from the handset otherwise, and bike-only metrics are null when disconnected.
 * Clock, elevation, GPS level and position always come from the handset.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.HandsetMovingData
import com.galbevel.hpb.shared.model.RideDataCache
import com.galbevel.hpb.shared.model.Td23

class BuildRideDataCacheUseCase(
    private val preferenceStore: PreferenceStore,
    private val statefulConnection: StatefulConnection
) : UseCase.ExecuteArgument5<Long, Td23, HandsetMovingData, Long, Float, RideDataCache> {

    /**
     * The connection state is read once, so every field in one snapshot follows the same source
     * choice even if the connection drops during the call.
     */
    override operator fun invoke(input1: Long, input2: Td23, input3: HandsetMovingData, input4: Long, input5: Float): RideDataCache {
        val connected = statefulConnection.isConnected()
        val deviceType = statefulConnection.getConnectedBike()?.toString()

        // A null speed from the chosen source becomes 0F rather than null. Trip time and distance
        // are always taken from the Td23 input, even when no bike is connected. The null bike
        // metrics later become null flags in BuildRideDataBinaryUseCase.
        return RideDataCache(
            sub = preferenceStore.userSub,
            startedAt = input1,
            clock = input3.clock,
            elevation = input3.elevation,
            maxElevationGain = input3.maxElevationGain,

            tripTime = input2.tripTime,
            tripDistance = input2.tripDistance,

            ridingTime = input4,
            ridingDistance = input5,
            speed = (if (connected) input2.speed else input3.speed)?.toFloat() ?: 0F,
            avgSpeed = (if (connected) input2.avgSpeed else input3.avgSpeed)?.toFloat() ?: 0F,
            maxSpeed = (if (connected) input2.maxSpeed else input3.maxSpeed)?.toFloat() ?: 0F,

            cadence = if (connected) input2.cadence else null,
            avgCadence = if (connected) input2.avgCadence else null,
            maxCadence = if (connected) input2.maxCadence else null,
            power = if (connected) input2.power else null,
            avgPower = if (connected) input2.avgPower else null,
            maxPower = if (connected) input2.maxPower else null,

            battery = if (connected) input2.battery else null,
            remainingRange = if (connected) input2.remainingRange else null,
            mileage = if (connected) input2.mileage else null,
            torque = if (connected) input2.torque else null,
            assistCurrent = if (connected) input2.assistCurrent else null,
            errorCode = if (connected) input2.errorCode else null,

            deviceType = deviceType,
            connection = connected,
            gpsStrength = input3.gpsLevel,

            latitude = input3.latitude,
            longitude = input3.longitude
        )
    }
}
