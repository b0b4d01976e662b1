/*
 * Builds the starting ride cache record once the main battery capacity is known. The bike data
 * stream is filtered, paired, filtered again and mapped to a sub battery capacity, and take(1)
 * keeps only the first one. If none arrives within 180 ms, the timeout error is replaced by
 * SecondBatteryMapper's value, as any other error would be. That capacity is merged with device
 * and connection details into a record with zero ride values and equal start and end timestamps.
 */
package com.galbevel.hpb

import app.model.MainBatteryCapacity
import app.model.RideDataCache
import java.util.concurrent.TimeUnit
import com.galbevel.hpb.shared.domain.StatefulConnection

internal class BikeDataBeforeStartMapper(
    private val model: BleViewModel,
    private val address: String?,
    private val timestamp: Long,
) : (MainBatteryCapacity) -> StatefulConnection<out RideDataCache> {
    override fun invoke(mainBatteryCapacity: MainBatteryCapacity): StatefulConnection<out RideDataCache> {
        return model.bikeDataStream(
            model.bikeInformationRepository.observeBikeData()
        ).filter(ValidDataFilter)
            .map(PairMapper(model = model))
            .filter(DataFilter)
            .map(BatteryMapper(model = model))
            .timeout(180L, TimeUnit.MILLISECONDS)
            .take(1L)
            .onErrorReturn(SecondBatteryMapper)
            .map { subBatteryCapacity ->
                // Blank addresses and zero capacities are stored as null
                RideDataCache(
                    macAddress = model.deviceIdentity()
                        .identifier,
                    mmMacAddress = address!!.takeIf {
                        // address must not be null here, because !! throws for null before the
                        // blank check runs.
                        it.isNotBlank()
                    },
                    startTimestamp = timestamp,
                    endTimestamp = timestamp,
                    ridingTime = 0L,
                    averageSpeed = 0f,
                    maxSpeed = 0f,
                    calories = 0f,
                    mmBatteryWh = mainBatteryCapacity.batteryWh.takeIf { it != 0f },
                    seBatteryWh = subBatteryCapacity.batteryWh.takeIf {
                        it != 0f
                    },
                    batteryMaxWh = model.bleManager()
                        .ebikeInfo
                        ?.firmwareVersion,
                    isStaticRecord = model.bleManager()
                        .isConnected
                )
            }
    }
}
