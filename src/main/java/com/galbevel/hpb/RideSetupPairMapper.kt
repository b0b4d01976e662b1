/*
 * Pairs the odometer given at construction with each battery level, returning a single-item
 * Observable that holds the pair.
 */
package com.galbevel.hpb

import app.model.BatteryLevel
import app.model.OdoMeter
import io.reactivex.Observable

internal class RideSetupPairMapper(private val odoMeter: OdoMeter) :
    (BatteryLevel) -> Observable<out Pair<OdoMeter, BatteryLevel>> {
    override fun invoke(batteryLevel: BatteryLevel): Observable<out Pair<OdoMeter, BatteryLevel>> =
        batteryLevel
            .let {
                Observable.just(
                    odoMeter to it,
                )
            }
}
