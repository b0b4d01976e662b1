package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import app.model.BleScanDevice as d
import io.reactivex.functions.Function
import io.reactivex.ObservableSource

/**
 * Each incoming cache item starts a new scan through statefulConnection.
 */
class ScanStarter(prefix: String, private val service: RideService) : Function<RideDataCache, ObservableSource<out d>> {
    override fun apply(it: RideDataCache): ObservableSource<out d> {
        return service.statefulConnection.scanDevices(false)
    }
}
