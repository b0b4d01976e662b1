package com.galbevel.hpb

import app.model.BatteryLevel
import app.model.OdoMeter
import reactive.EbikeSetupBinding
import com.galbevel.hpb.shared.domain.StatefulConnection

/**
 * The odometer is fixed when this is built. Each battery level is paired with it and sent as a
 * single-item stream.
 */
internal class RideSetupPairMapper(private val odoMeter: OdoMeter) :
    (BatteryLevel) -> StatefulConnection<out Pair<OdoMeter, BatteryLevel>> {
    override fun invoke(batteryLevel: BatteryLevel): StatefulConnection<out Pair<OdoMeter, BatteryLevel>> =
        batteryLevel
            .let {
                EbikeSetupBinding.just(
                    odoMeter to it,
                )
            }
}
