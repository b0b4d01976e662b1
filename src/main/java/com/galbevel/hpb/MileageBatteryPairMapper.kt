package com.galbevel.hpb

import com.galbevel.hpb.shared.model.BatteryLevel
import com.galbevel.hpb.shared.model.BikeMileageUsage
import t.c.n_2
import t.c.q_2
import t.c.d0.i

/**
 * usage is fixed when built, so every battery level is paired with that same usage.
 */
class MileageBatteryPairMapper(val usage: BikeMileageUsage) :
    i<BatteryLevel, q_2<out Pair<BikeMileageUsage, BatteryLevel>>> {
    override fun apply(it: BatteryLevel): q_2<out Pair<BikeMileageUsage, BatteryLevel>> {
        return n_2.w0(Pair(usage, it))
    }
}
