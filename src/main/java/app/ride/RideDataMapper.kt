/*
 * Builds one RideDataCache sample from bike telemetry (Td23), handset sensor data and ride timing.
 * The connection state, read once per call, decides whether speed comes from the bike or the phone
 * and whether bike-only metrics are kept or nulled.
 */
package app.ride

import app.model.HandsetMovingData
import app.model.RideDataCache
import com.galbevel.hpb.shared.model.Td23
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection

class RideDataMapper(
    private val preferenceStore: PreferenceStore,
    private val statefulConnection: StatefulConnection
) {

    // input1: ride start time, input4: riding time, input5: riding distance, input6: clock
    @Suppress("SameParameterValue")
    operator fun invoke(
        input1: Long,
        input2: Td23,
        input3: HandsetMovingData,
        input4: Long,
        input5: Float,
        input6: Long
    ): RideDataCache {
        // Read once so every field in this sample agrees on the same connection state.
        val isConnected = statefulConnection.isConnected()

        val connectedDeviceType = statefulConnection.getConnectedBike()?.toString()

        return RideDataCache(
            sub = preferenceStore.getGid(),
            startedAt = input1,
            clock = input6,
            elevation = input3.elevation,
            gpsStrength = input3.gpsLevel,
            maxElevationGain = input3.maxElevationGain,
            tripTime = input2.tripTime,
            tripDistance = input2.tripDistance,
            ridingTime = input4,
            ridingDistance = input5,
            speed = if (isConnected) input2.speed?.toFloat() ?: 0f else input3.speed?.toFloat() ?: 0f,
            avgSpeed = if (isConnected) input2.avgSpeed?.toFloat() ?: 0f else input3.avgSpeed?.toFloat() ?: 0f,
            maxSpeed = if (isConnected) input2.maxSpeed?.toFloat() ?: 0f else input3.maxSpeed?.toFloat() ?: 0f,
            cadence = if (isConnected) input2.cadence else null,
            maxCadence = if (isConnected) input2.maxCadence else null,
            avgCadence = if (isConnected) input2.avgCadence else null,
            power = if (isConnected) input2.power else null,
            maxPower = if (isConnected) input2.maxPower else null,
            avgPower = if (isConnected) input2.avgPower else null,
            battery = if (isConnected) input2.battery else null,
            remainingRange = if (isConnected) input2.remainingRange else null,
            mileage = if (isConnected) input2.mileage else null,
            torque = if (isConnected) input2.torque else null,
            assistCurrent = if (isConnected) input2.assistCurrent else null,
            errorCode = if (isConnected) input2.errorCode else null,
            connection = isConnected,
            deviceType = connectedDeviceType,
            latitude = input3.latitude,
            longitude = input3.longitude
        )
    }

}
