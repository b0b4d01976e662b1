package com.galbevel.hpb

import com.galbevel.hpb.shared.model.BatteryLevel

internal class RideSetupValueMapper(private val model: BleViewModel) :
    (ByteArray) -> BatteryLevel {
    /**
     * The parser turns the raw bytes into a battery level.
     */
    override fun invoke(value: ByteArray) = model.dataTransmission.parseBatteryLevel(value)
}
