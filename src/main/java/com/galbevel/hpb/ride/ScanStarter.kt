package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import com.polidea.rxandroidble2.scan.ScanResult as d
import io.reactivex.functions.Function
import io.reactivex.ObservableSource

/**
 * Each incoming cache item starts a new scan through bleScanUseCase.
 */
class ScanStarter(prefix: String, private val service: RideService) : Function<RideDataCache, ObservableSource<out d>> {
    override fun apply(it: RideDataCache): ObservableSource<out d> {
        return service.bleScanUseCase(false)
    }
}
