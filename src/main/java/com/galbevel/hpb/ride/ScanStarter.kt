package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import p.k.a.k0.d
import t.c.d0.i
import t.c.q

/**
 * Each incoming cache item starts a new scan through bleScanUseCase.
 */
class ScanStarter(prefix: String, private val service: RideService) : i<RideDataCache, q<out d>> {
    override fun apply(it: RideDataCache): q<out d> {
        return service.bleScanUseCase(Unit)
    }
}
