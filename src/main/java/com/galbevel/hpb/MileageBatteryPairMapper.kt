/*
 * Pairs the usage fixed at construction with each battery level and emits exactly one Pair(usage,
 * level), then completes.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.model.BatteryLevel
import com.galbevel.hpb.shared.model.BikeMileageUsage
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class MileageBatteryPairMapper(val usage: BikeMileageUsage) :
    Function<BatteryLevel, ObservableSource<out Pair<BikeMileageUsage, BatteryLevel>>> {
    override fun apply(it: BatteryLevel): ObservableSource<out Pair<BikeMileageUsage, BatteryLevel>> {
        return Observable.just(Pair(usage, it))
    }
}
