/*
 * Maps any error to an all-zero SubBatteryCapacity, ignoring the throwable.
 */
package com.galbevel.hpb

import app.model.SubBatteryCapacity

private object DefaultSubBattery : (Throwable) -> SubBatteryCapacity {
    override fun invoke(p1: Throwable): SubBatteryCapacity {
        return SubBatteryCapacity(0, 0, 0f, 0)
    }
}
