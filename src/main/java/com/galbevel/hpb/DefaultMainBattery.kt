/*
 * Maps any error to a MainBatteryCapacity with all-zero arguments, ignoring the throwable itself.
 */
package com.galbevel.hpb

import app.model.MainBatteryCapacity

private object DefaultMainBattery : (Throwable) -> MainBatteryCapacity {
    override fun invoke(p1: Throwable): MainBatteryCapacity {
        return MainBatteryCapacity(0, 0, 0f, 0)
    }
}
