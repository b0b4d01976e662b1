package com.galbevel.hpb

import app.model.BatteryLevel

internal class RideSetupValueMapper(private val model: BleViewModel) :
    (ByteArray) -> BatteryLevel {
    /**
     * The repository turns the raw bytes into a battery level.
     */
    override fun invoke(value: ByteArray) = model.bikeInformationRepository.toBatteryLevel(value)
}
